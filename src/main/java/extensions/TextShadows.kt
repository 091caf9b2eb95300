package extensions

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Shadow

object TextShadows {
    /** The shadow under text drawn over pictures. */
    @Composable
    fun textShadow(): Shadow = storyTextShadow
}
