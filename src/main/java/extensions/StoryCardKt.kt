package extensions

import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp

/** The corner radius of the story cards. */
@Composable
fun cardCornerRadius(): Dp = defaultRadius()

/** A placeholder's pulse, from 0.9 to 0.3 alpha and back, as the View placeholders pulse. */
@Composable
fun loadingAlpha(): Float = rememberInfiniteTransition(label = "loading")
    .animateFloat(0.9f, 0.3f, infiniteRepeatable(tween(600), RepeatMode.Reverse), label = "alpha").value
