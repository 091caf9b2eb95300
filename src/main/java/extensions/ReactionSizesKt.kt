package extensions

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** Sizes of the reaction icons in a card's social row. */
@Composable
fun reactionIconBorder(): Dp = 1.dp

@Composable
fun reactionIconPadding(): Dp = 2.dp

@Composable
fun reactionsSpacing(): Dp = (-4).dp
