package app.ui.style

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

object BrushTokens {
    /** Darkens a story's top and bottom so the header and caption read over any picture. */
    val storyOverlay = Brush.verticalGradient(
        listOf(Color.Black.copy(alpha = 0.4f), Color.Transparent, Color.Transparent, Color.Black.copy(alpha = 0.4f))
    )
}
