// Stand-in for Compose's Brush under its obfuscated name: a_2.l builds a vertical gradient from
// (fraction, colour) stops through Compose's own Brush.verticalGradient (the mask marks start,
// end and tile mode left at their defaults, as a Kotlin default-arguments bridge does).
package j1

import kotlin.Pair
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shader
import androidx.compose.ui.graphics.ShaderBrush
import androidx.compose.ui.graphics.TileMode

class q0_2 private constructor(private val brush: ShaderBrush) : ShaderBrush() {

    override val intrinsicSize: Size
        get() = brush.intrinsicSize

    override fun createShader(size: Size): Shader = brush.createShader(size)

    class a_2 internal constructor() {
        companion object {
            @JvmStatic
            fun l(
                companion: a_2,
                colorStops: Array<Pair<*, *>>,
                startY: Float,
                endY: Float,
                tileMode: Int,
                mask: Int,
                unused: Any?,
            ): q0_2 {
                val stops = colorStops.map { (it.first as Float) to (it.second as Color) }.toTypedArray()
                val mode = when (if (mask and 8 != 0) 0 else tileMode) {
                    1 -> TileMode.Repeated
                    2 -> TileMode.Mirror
                    3 -> TileMode.Decal
                    else -> TileMode.Clamp
                }
                val gradient = Brush.verticalGradient(
                    *stops,
                    startY = if (mask and 2 != 0) 0f else startY,
                    endY = if (mask and 4 != 0) Float.POSITIVE_INFINITY else endY,
                    tileMode = mode,
                )
                return q0_2(gradient as ShaderBrush)
            }
        }
    }

    companion object {
        @JvmField
        val b = a_2()
    }
}
