/*
 * Renders UserStory items as UserStoryCard compositions in RecyclerView rows and passes the given
 * click callback through unchanged. onCreateViewHolder builds an empty ComposeView, and each bind
 * replaces its content with a card for the story just bound. Unlike the post delegate, this one
 * sets no composition strategy and creates no view model; the story object alone drives the card.
 */
package delegate

import android.view.ViewGroup
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.recyclerview.widget.RecyclerView
import com.welleno.android.core.data.model.ui.base.DiffItem
import com.welleno.android.core.data.model.ui.story.StoriesClickEvent
import com.welleno.android.core.data.model.ui.story.UserStory
import app.stories3.UserStoryCard
import extensions.halfPadding
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class UserStoryDelegate(
    private val onClickStory: (StoriesClickEvent) -> Unit
) : AbsListItemAdapterDelegate<UserStory, DiffItem, UserStoryDelegate.UserStoryViewHolder>() {

    companion object {
        /**
         * Derived from the companion object's hashCode(), so it stays the same within a process
         * run but changes between runs.
         */
        val VIEW_TYPE: Int = hashCode()
    }

    override fun isForViewType(
        item: DiffItem,
        items: MutableList<DiffItem>,
        position: Int
    ): Boolean {
        // Selection depends only on the element's type at that position.
        return items[position] is UserStory
    }

    override fun onBindViewHolder(
        item: UserStory,
        holder: UserStoryViewHolder,
        payloads: MutableList<Any>,
    ) {
        // Payloads are ignored, so any partial update rebuilds the whole card content.
        holder.bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup): UserStoryViewHolder {
        val composeView = ComposeView(parent.context)
        return UserStoryViewHolder(composeView)
    }

    inner class UserStoryViewHolder(private val composeView: ComposeView): RecyclerView.ViewHolder(composeView) {

        fun bind(userStory: UserStory) {
            // A reused holder gets a new content lambda here, so the previous story's card is
            // replaced instead of updated.
            composeView.setContent {
                UserStoryCard(
                    modifier = Modifier.padding(
                        start = 0.dp,
                        top = 0.dp,
                        end = halfPadding(),
                        bottom = 0.dp
                    ),
                    story = userStory,
                    onClickStory = onClickStory
                )
            }
        }
    }
}
