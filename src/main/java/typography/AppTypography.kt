package typography

import app.ui.style.TypographyTokens

/** The design system's text styles, as the app's typography tokens define them. */
object AppTypography {
    val labelLargeEmphasized = TypographyTokens.labelLargeEmphasized
}
