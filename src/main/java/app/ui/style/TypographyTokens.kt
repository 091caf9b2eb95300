package app.ui.style

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.DeviceFontFamilyName
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * Text styles are built once at class load. Each Emphasized style is a copy of its base style.
 */
object TypographyTokens {
    // All base styles reuse this one family instance. The emphasized family differs only by its
    // medium weight.
    private val sansFamily = FontFamily(Font(DeviceFontFamilyName("sans-serif")))
    private val sansFamilyEmphasized =
        FontFamily(Font(DeviceFontFamilyName("sans-serif"), FontWeight.Medium))

    val displayLarge = TextStyle(
        fontSize = 17.sp, fontFamily = sansFamily, letterSpacing = (-0.41).sp, lineHeight = 22.sp
    )

    // Copies displayLarge and changes only the family. Every Emphasized copy below does the same
    // with its base.
    val displayLargeEmphasized = displayLarge.copy(fontFamily = sansFamilyEmphasized)

    val displayMedium = TextStyle(
        fontSize = 15.sp, fontFamily = sansFamily, letterSpacing = (-0.01).sp, lineHeight = 20.sp
    )
    val displayMediumEmphasized = displayMedium.copy(fontFamily = sansFamilyEmphasized)

    // displaySmall alone has weight 700 and no letter spacing. Its 17 and 22 match displayLarge.
    val displaySmall = TextStyle(
        fontSize = 17.sp, fontWeight = FontWeight(700), fontFamily = sansFamily, lineHeight = 22.sp
    )
    val displaySmallEmphasized = displaySmall.copy(fontFamily = sansFamilyEmphasized)

    // headlineLarge has neither a weight nor a letter spacing.
    val headlineLarge = TextStyle(fontSize = 12.sp, fontFamily = sansFamily, lineHeight = 16.sp)
    val headlineLargeEmphasized = headlineLarge.copy(fontFamily = sansFamilyEmphasized)

    val titleLarge = TextStyle(
        fontSize = 11.sp, fontFamily = sansFamily, letterSpacing = 0.07.sp, lineHeight = 13.sp
    )
    val titleLargeEmphasized = titleLarge.copy(fontFamily = sansFamilyEmphasized)

    // bodyLarge and labelLarge are Normal weight, while headlineSmall is SemiBold.
    val bodyLarge = TextStyle(
        fontSize = 16.sp, fontWeight = FontWeight.Normal, fontFamily = sansFamily,
        letterSpacing = (-0.32).sp, lineHeight = 21.sp
    )
    val bodyLargeEmphasized = bodyLarge.copy(fontFamily = sansFamilyEmphasized)

    val labelLarge = TextStyle(
        fontSize = 13.sp, fontWeight = FontWeight.Normal, fontFamily = sansFamily,
        letterSpacing = (-0.078).sp, lineHeight = 18.sp
    )
    val labelLargeEmphasized = labelLarge.copy(fontFamily = sansFamilyEmphasized)

    // headlineSmall has no Emphasized copy.
    val headlineSmall = TextStyle(
        fontSize = 22.sp, fontWeight = FontWeight.SemiBold, fontFamily = sansFamily,
        letterSpacing = 0.35.sp, lineHeight = 28.sp
    )
}
