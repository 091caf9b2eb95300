package extensions

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp

/**
 * Spacing and corner sizes for composables, from the shared size resources.
 */
@Composable
fun defaultCornerRadius(): Dp = defaultRadius()

@Composable
fun horizontalPadding(): Dp = defaultPadding()

@Composable
fun topPadding(): Dp = defaultPadding()

@Composable
fun buttonSpacing(): Dp = halfPadding()
