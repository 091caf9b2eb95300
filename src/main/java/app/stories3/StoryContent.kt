package app.stories3

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import com.welleno.android.core.data.model.remote.feed.CardKit

/**
 * UI model for a story card.
 */
data class StoryContent(
    val text: String,
    val avatarId: String?,
    val avatarInitials: String?,
    val avatarElevation: Dp,
    val cardKit: CardKit?,
    val titleColor: Color
) {

    /**
     * @return true if this story has card kit, false if it does not.
     */
    fun hasCardKit(): Boolean = cardKit != null
}
