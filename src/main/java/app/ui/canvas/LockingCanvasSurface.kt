package app.ui.canvas

import android.graphics.Canvas
import java.util.concurrent.locks.ReentrantLock

/**
 * A surface that hands out its canvas under a fair lock.
 */
open class LockingCanvasSurface(
        width: Int = 1,
        height: Int = 1
) : BaseSurfaceView(width, height)
{
    /**
     * The canvas currently locked from the surface, or null when none is held.
     */
    private var canvas: Canvas? = null

    /**
     * Taken in [lockCanvas] and released in [unlockCanvasAndPost], after the
     * locked canvas has been posted when one was obtained.
     */
    private val canvasLock = ReentrantLock(true)

    /**
     * The lock stays held when this returns; the caller must pair it with unlockCanvasAndPost.
     */
    open fun lockCanvas(): Canvas? {
        // The fair lock hands the canvas to waiting threads in arrival order.
        canvasLock.lock()
        var lockedCanvas: Canvas? = null
        try {
            lockedCanvas = surface?.lockCanvas(null)
            canvas = lockedCanvas
        } catch (e: Exception) {
            // The surface could not be locked; null is returned.
        }

        return lockedCanvas
    }

    open fun unlockCanvasAndPost() {
        if(canvas != null) {
            surface?.unlockCanvasAndPost(canvas)
            // The canvas is cleared while the lock is still held, and onCanvasPosted runs after
            // release.
            canvas = null
            canvasLock.unlock()
            onCanvasPosted()
        } else if (canvasLock.isHeldByCurrentThread) {
            canvasLock.unlock()
        }
    }
}
