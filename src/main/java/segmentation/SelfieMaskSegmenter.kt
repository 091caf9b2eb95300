/*
 * Runs ML Kit selfie segmentation on a bitmap or render texture and passes the resulting alpha
 * mask to resultCallback with a strength flag. An AtomicBoolean admits one request at a time, and
 * it is cleared after the result callback, on failure, or when no texture is produced. Confidences
 * go into a byte buffer and an ALPHA_8 bitmap that are reused until the mask size changes. With
 * refinement on, MaskSquareFinder judges strength by the largest solid foreground square.
 */
package segmentation

import android.graphics.Bitmap
import app.ui.canvas.RenderTexture
import com.google.android.gms.tasks.Tasks
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.segmentation.Segmentation
import com.google.mlkit.vision.segmentation.SegmentationMask
import com.google.mlkit.vision.segmentation.selfie.SelfieSegmenterOptions
import java.nio.ByteBuffer
import java.util.concurrent.atomic.AtomicBoolean
import ly.img.android.opengl.GlRawTextureData
import ly.img.android.pesdk.backend.operator.rox.RoxBackgroundRemoveOperation
import util.storeIn
import kotlin.math.roundToInt

class SelfieMaskSegmenter(
    // when set, a mask is only reported as strong if it contains a large enough foreground area
    private val refineMask: Boolean = true,
    mode: SegmenterMode = SegmenterMode.SINGLE_IMAGE
) {
    enum class SegmenterMode(val value: Int) {
        SINGLE_IMAGE(2),
        STREAM(1)
    }

    private var textureBufferAllocation: GlRawTextureData? = null
    private var maskBitmapAllocation: Bitmap? = null
    private var bitmapAllocation: Bitmap? = null
    private var rawMaskAllocation: ByteBuffer? = null

    /**
     * The raw-size mask comes at the model's own resolution rather than the input's, so writeMask
     * sizes its buffers from the mask, not from the input bitmap.
     */
    private var segmenterOptions = SelfieSegmenterOptions.Builder()
        .setDetectorMode(mode.value)
        .enableRawSizeMask()
        .build()

    private val segmenter = Segmentation.getClient(segmenterOptions)

    private var maskRefiner = MaskSquareFinder()

    private var busy = AtomicBoolean(false)

    var errorHandler: (Throwable) -> Unit = { it.printStackTrace() }
        private set

    /**
     * Clears busy before reporting, so a failed request does not block later ones.
     */
    private val errorCallback = { e: Throwable ->
        busy.set(false)
        errorHandler(e)
    }
    private val successCallback: (SegmentationMask) -> Unit = { results ->
        writeMask(results, refineMask)
    }

    var resultCallback: (Bitmap, Boolean) -> Unit = { _, _ -> }

    /**
     * Returns false without calling input when a request is already running; otherwise the bitmap
     * is supplied lazily, only after the busy flag is claimed.
     */
    fun segmentFromBitmap(async: Boolean, input: () -> Bitmap): Boolean {
        if (busy.compareAndSet(false, true)) {
            val bitmap = input()
            segmentBitmap(bitmap, async)
            return true
        }
        return false

    }

    fun segmentFromFrame(async: Boolean, input: () -> RenderTexture?): Boolean {
        if (busy.compareAndSet(false, true)) {
            val srcTexture = input()
            // If input or Z yields null, busy is released and false is returned, since no request
            // was started.
            val texture4Bitmap: GlRawTextureData? = srcTexture?.Z(textureBufferAllocation).storeIn(::textureBufferAllocation)
            if (texture4Bitmap == null) {
                busy.set(false)
                return false
            }
            val bitmap = texture4Bitmap.d(bitmapAllocation).storeIn(::bitmapAllocation)
            segmentBitmap(bitmap, async)
            return true
        } else return false
    }

    fun recycleBitmap() {
        bitmapAllocation?.recycle()
        bitmapAllocation = null
    }

    private fun writeMask(mask: SegmentationMask, refine: Boolean) {
        rawMaskAllocation.let { mask1 ->
            return@let if (mask1 == null || mask1.capacity() != mask.width * mask.height) {
                ByteBuffer.allocate(mask.width * mask.height).storeIn(::rawMaskAllocation)
            } else mask1
        }.apply {
            val maskData = this
            position(0)
            mask.buffer.apply {
                position(0)
                while (hasRemaining()) {
                    // Each confidence in 0..1 scales to a byte: 0.999 gives 254.745, which rounds
                    // to 255 and is stored as 0xFF, while 0.99 gives 252. Only exactly 0xFF counts
                    // as foreground in the square search.
                    maskData.put((float * 255f).roundToInt().coerceAtMost(255).toByte())
                }
            }
        }.let {
            // The area threshold is the squared factor times 256 squared, rounded, and is compared
            // against the area of the largest foreground square.
            val scaleSquared = RoxBackgroundRemoveOperation.l.a() * RoxBackgroundRemoveOperation.l.a()
            val minimalValidSize = (scaleSquared * 256 * 256).roundToInt()
            val isMaskStrong = !refine || maskRefiner.hasSquareAtLeast(
                mask.width,
                mask.height, it.array(), minimalValidSize
            )
            maskBitmapAllocation.let { bitmap ->
                if (bitmap != null && bitmap.width == mask.width && bitmap.height == mask.height) {
                    // Because the mask bitmap is reused, resultCallback receives an instance that
                    // the next same-size result overwrites. position(0) rewinds the buffer that
                    // the put loop left at its end.
                    bitmap.apply { copyPixelsFromBuffer(it.position(0)) }
                } else {
                    Bitmap.createBitmap(mask.width, mask.height, Bitmap.Config.ALPHA_8)
                        .storeIn(::maskBitmapAllocation)
                        .apply { copyPixelsFromBuffer(it.position(0)) }
                }
            }.let { bitmap ->
                resultCallback(bitmap, isMaskStrong)
                busy.set(false)
            }
        }
    }

    private fun segmentBitmap(bitmap: Bitmap, async: Boolean) {
        val image = InputImage.fromBitmap(bitmap, 0)
        segmentImage(image, async)
    }

    /**
     * In synchronous mode Tasks.await blocks the calling thread. The try also catches anything
     * thrown by writeMask or resultCallback and routes it to errorCallback.
     */
    private fun segmentImage(image: InputImage, async: Boolean) {
        segmenter.process(image).let {
            if (async) {
                it.addOnSuccessListener(successCallback).addOnFailureListener(errorCallback)
            } else try {
                Tasks.await(it).let(successCallback)
            } catch (e: Exception) {
                errorCallback(e)
            }
        }
    }

    /**
     * Scores cells on a fixed 256 by 256 grid indexed with stride 256, while mask bytes are read
     * with stride maskWidth.
     */
    private class MaskSquareFinder() {
        private var maskWidth = 0
        private var maskHeight = 0
        private lateinit var byteArray: ByteArray
        private var cells = Array(256 * 256) { i ->
            MaskCell(i % 256, i / 256)
        }

        inner class MaskCell(private val x: Int, private val y: Int) {

            var squareSize = 0
                private set

            private var visited = false

            /**
             * Memoized: the side of the largest foreground square with this cell as its top-left
             * corner. In a 2×2 foreground block, the top-left scores 2.
             */
            fun computeSquareSize(): Int {
                // visited makes each cell compute at most once per pass, so a full pass is linear
                // in the grid size despite the recursion.
                if (!visited) {
                    visited = true
                    if (isForeground(x, y)) {
                        squareSize = 1 + minOf(
                            findCell(x + 1, y)?.computeSquareSize() ?: 0,
                            findCell(x, y + 1)?.computeSquareSize() ?: 0,
                            findCell(x + 1, y + 1)?.computeSquareSize() ?: 0
                        )
                    } else {
                        squareSize = 0
                    }
                }
                return squareSize
            }

            fun reset() {
                visited = false
                squareSize = 0
            }
        }

        private fun findCell(x: Int, y: Int): MaskCell? {
            // Cells past the right or bottom mask edge count as size 0, so edge cells score at
            // most 1.
            return if (x < maskWidth && y < maskHeight) cells[x + y * 256] else null
        }

        private fun isForeground(x: Int, y: Int): Boolean {
            // in the mask data - white == foreground, black == background
            return byteArray[x + y * maskWidth] == 0xFF.toByte()
        }

        fun hasSquareAtLeast(
            imageWidth: Int,
            imageHeight: Int,
            byteArray: ByteArray,
            minimalValidSizePixel: Int
        ): Boolean {
            maskWidth = imageWidth
            maskHeight = imageHeight
            this.byteArray = byteArray
            // Cells are shared between calls, so every cell is reset first; otherwise stale
            // memoized sizes from the previous mask would be returned.
            cells.forEach { it.reset() }
            cells.forEach { it.computeSquareSize() }
            val maxSquare = cells.maxOf { it.squareSize }
            // For example, a largest square of side 26 covers 676 pixels and passes a threshold of
            // 655, while side 25 gives 625 and fails.
            return minimalValidSizePixel <= maxSquare * maxSquare
        }
    }
}
