package dimensions

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import extensions.defaultPadding
import extensions.halfPadding
import extensions.quarterPadding

/** The design system's spacing steps, on the app's padding dimensions. */
object Dimens {
    @Composable
    fun spacingSmall(): Dp = quarterPadding()

    @Composable
    fun spacingMedium(): Dp = halfPadding()

    @Composable
    fun spacingLarge(): Dp = halfPadding() + defaultPadding()
}
