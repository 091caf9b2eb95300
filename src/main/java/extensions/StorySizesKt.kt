package extensions

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.unit.Dp

/** Corner radius of a full-screen story. */
@Composable
fun storyCornerRadius(): Dp = defaultRadius()

/** Space between a story and its neighbours in the pager, and between its parts. */
@Composable
fun storySpacing(): Dp = halfPadding()

/** Shadow under text drawn over a story's picture. */
val storyTextShadow = Shadow(color = Color.Black.copy(alpha = 0.5f), blurRadius = 4f)
