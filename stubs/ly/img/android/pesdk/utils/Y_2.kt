// Stand-in for the editor SDK's sprite vector (obfuscated name): a sprite's position, size and rotation in the source
// (T, U, V, W), relative to the source area (M, N, O) and on the screen through a transformation (G, H, I, J).
package ly.img.android.pesdk.utils

import android.graphics.Matrix

class Y_2(private var x: Float = 0f, private var y: Float = 0f, private var rotation: Float = 0f) {
    private var size = 0f
    private val matrix = Matrix()
    private var areaWidth = 1
    private var areaHeight = 1

    companion object {
        /** A vector for one use; give it back with [a]. */
        fun a(): Y_2 = Y_2()
    }

    /** Nothing is pooled here, so there is nothing to give back. */
    fun a() {
    }

    /** Sets the source-to-screen transformation (none: the same) and the size of the source area. */
    fun w0(transformation: Matrix?, width: Int, height: Int) {
        if (transformation == null) matrix.reset() else matrix.set(transformation)
        areaWidth = width
        areaHeight = height
    }

    private fun longerSide() = Math.max(1, Math.max(areaWidth, areaHeight)).toFloat()

    private fun screenScale() = matrix.mapRadius(1f)

    /** Sets position, size and rotation relative to the source area. */
    fun l0(x: Float, y: Float, size: Float, rotation: Float) {
        this.x = x * areaWidth
        this.y = y * areaHeight
        this.size = size * longerSide()
        this.rotation = rotation
    }

    fun M() = if (areaWidth == 0) 0f else x / areaWidth

    fun N() = if (areaHeight == 0) 0f else y / areaHeight

    fun O() = size / longerSide()

    /** Sets the size relative to the source area. */
    fun m0(size: Float) {
        this.size = size * longerSide()
    }

    fun T() = x

    fun U() = y

    fun V() = size

    fun W() = rotation

    /** Sets the position in the source. */
    fun p0(x: Float, y: Float) {
        this.x = x
        this.y = y
    }

    private fun screenPoint(): FloatArray = floatArrayOf(x, y).also { matrix.mapPoints(it) }

    fun G() = screenPoint()[0]

    fun H() = screenPoint()[1]

    fun I() = size * screenScale()

    fun J() = rotation

    /** Sets position, size and rotation on the screen. */
    fun b0(x: Float, y: Float, size: Float, rotation: Float) {
        f0(x, y)
        h0(size)
        i0(rotation)
    }

    /** Sets the position on the screen, and the rotation. */
    fun d0(x: Float, y: Float, rotation: Float = J()) {
        f0(x, y)
        i0(rotation)
    }

    /** Sets the position on the screen. */
    fun f0(x: Float, y: Float) {
        val inverse = Matrix()
        matrix.invert(inverse)
        val point = floatArrayOf(x, y)
        inverse.mapPoints(point)
        this.x = point[0]
        this.y = point[1]
    }

    /** Moves the position on the screen. */
    fun g0(dx: Float, dy: Float) {
        f0(G() + dx, H() + dy)
    }

    /** Sets the size on the screen. */
    fun h0(size: Float) {
        val scale = screenScale()
        this.size = if (scale == 0f) size else size / scale
    }

    fun i0(rotation: Float) {
        this.rotation = rotation
    }
}
