/*
 * Shows PostStory items as a Compose PostStoryCard in RecyclerView rows. Each holder starts with
 * an empty ComposeView. Binding sets the composition strategy and then content in which a
 * StoryViewModel for the post supplies upload state. The card renders that state together with the
 * admin flag, the branding primary color and the click callback. Undelivered posts start
 * upload-progress observation, and delivered ones clear the upload state.
 */
package delegate

import android.view.ViewGroup
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.recyclerview.widget.RecyclerView
import app.branding.BrandingColorizer
import com.welleno.android.core.data.DataManager
import com.welleno.android.core.data.model.ui.base.DiffItem
import com.welleno.android.core.data.model.ui.story.PostStory
import com.welleno.android.core.data.model.ui.story.StoriesClickEvent
import app.stories3.PostStoryCard
import app.stories3.StoryViewModel
import extensions.halfPadding
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class PostStoryDelegate(
    val brandingService: BrandingColorizer,
    val dataManager: DataManager,
    private val onClickStory: (StoriesClickEvent) -> Unit
) : AbsListItemAdapterDelegate<PostStory, DiffItem, PostStoryDelegate.PostStoryViewHolder>() {

    companion object {
        val VIEW_TYPE: Int = hashCode()
    }

    override fun isForViewType(item: DiffItem, items: MutableList<DiffItem>, position: Int): Boolean {
        return items[position] is PostStory
    }

    override fun onBindViewHolder(item: PostStory, holder: PostStoryViewHolder, payloads: MutableList<Any>) {
        holder.bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup): PostStoryViewHolder {
        val composeView = ComposeView(parent.context)
        return PostStoryViewHolder(composeView)
    }
    
    inner class PostStoryViewHolder(private val composeView: ComposeView): RecyclerView.ViewHolder(composeView) {
        
        fun bind(postStory: PostStory) {
            // The composition survives detach and reattach while scrolling and is disposed only
            // when the hosting view-tree lifecycle is destroyed.
            composeView.setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            composeView.setContent {
                // Keyed by the post's event id, so each post card under the owner gets its own
                // StoryViewModel and upload state.
                val storyViewModel: StoryViewModel = viewModel(
                    key = postStory.latestStory?.event?.eventId?.let { "PostStory-$it" }
                )
                // The card recomposes whenever uiState emits.
                val uiState by storyViewModel.uiState.collectAsState()
                
                // Start observing upload progress if not delivered
                postStory.latestStory?.event?.let { post ->
                    if (!post.isDelivered()) {
                        storyViewModel.observeUploadProgress(post.eventId)
                    } else {
                        // Clear upload state when delivered
                        storyViewModel.clearUploadState()
                    }
                }
                
                PostStoryCard(
                    modifier = Modifier.padding(
                        start = 0.dp,
                        top = 0.dp,
                        end = halfPadding(),
                        bottom = 0.dp
                    ),
                    state = uiState,
                    postStory = postStory,
                    isAdmin = dataManager.isAdmin(),
                    primaryColor = brandingService.getPrimary(),
                    onClickStory = onClickStory
                )
            }
        }
    }
}
