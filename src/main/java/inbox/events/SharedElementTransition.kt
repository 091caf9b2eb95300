package inbox.events

import android.widget.ImageView
import com.welleno.android.core.data.model.entity.message.PhotoData
import com.welleno.android.core.data.model.ui.inbox.ConversationItem

/**
 * Container for all the variables necessary to complete a shared element transition
 *
 * @param imageView - the imageview reference so we can shared element the image across screens
 */
data class SharedElementTransition(
    val imageView: ImageView,
    val conversationItem: ConversationItem,
    val photoData: PhotoData
)
