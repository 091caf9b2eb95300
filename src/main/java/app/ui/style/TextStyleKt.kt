/*
 * Adds the shared text shadow to a style. The flagged variant returns the same style unchanged
 * when the shadow is disabled.
 */
package app.ui.style

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import extensions.TextShadows

@Composable
fun TextStyle.withTextShadow(): TextStyle = copy(shadow = TextShadows.textShadow())

@Composable
fun TextStyle.withTextShadow(shadowEnabled: Boolean): TextStyle {
    return if (shadowEnabled) copy(shadow = TextShadows.textShadow()) else this
}
