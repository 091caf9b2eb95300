package app.ui.compose

import android.content.Context
import androidx.compose.ui.text.TextStyle
import app.ui.style.TypographyTokens
import extensions.halfPaddingPx

/**
 * Only of(context) builds an instance, so padding is always the context's half padding in
 * pixels.
 */
class UiConfig private constructor(
    private val theme: TextStyle,
    private val paddingPx: Int
) {
    fun getTheme(): TextStyle = theme
    fun getPaddingPx(): Int = paddingPx

    companion object {
        fun of(context: Context): UiConfig {
            return UiConfig(
                TypographyTokens.displayMediumEmphasized,
                context.halfPaddingPx()
            )
        }
    }
}
