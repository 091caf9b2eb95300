// Stand-in for Compose's Color helpers under their obfuscated name: j boxes a packed colour, n
// copies one with a new alpha (the mask marks the components left as they were, as a Kotlin
// default-arguments bridge does), and b gives Black (a) and Transparent (f) as packed values.
package j1

import androidx.compose.ui.graphics.Color

class B0_2 private constructor() {

    class Colors internal constructor() {
        fun a(): Long = Color.Black.value.toLong()

        fun f(): Long = Color.Transparent.value.toLong()
    }

    companion object {
        @JvmField
        val b = Colors()

        @JvmStatic
        fun j(value: Long): Any = Color(value.toULong())

        @JvmStatic
        fun n(value: Long, alpha: Float, red: Float, green: Float, blue: Float, mask: Int, unused: Any?): Long {
            val color = Color(value.toULong())
            return color.copy(
                alpha = if (mask and 1 != 0) color.alpha else alpha,
                red = if (mask and 2 != 0) color.red else red,
                green = if (mask and 4 != 0) color.green else green,
                blue = if (mask and 8 != 0) color.blue else blue,
            ).value.toLong()
        }
    }
}
