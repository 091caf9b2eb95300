// Stand-in for Compose foundation's handwriting bounds offsets under the name a_2 the app calls: a() horizontal, b() vertical.
package androidx.compose.foundation.text.handwriting

import androidx.compose.ui.unit.Dp

/**
 * Reads the offsets from the foundation library's own StylusHandwriting file, where they are
 * internal and so not callable by name from here.
 */
object a_2 {
    fun a(): Dp = offset("getHandwritingBoundsHorizontalOffset")

    fun b(): Dp = offset("getHandwritingBoundsVerticalOffset")

    private fun offset(getter: String): Dp = Dp(
        Class.forName("androidx.compose.foundation.text.handwriting.StylusHandwritingKt")
            .getMethod(getter).invoke(null) as Float
    )
}
