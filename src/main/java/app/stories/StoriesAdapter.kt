/*
 * A DiffItemAdapter for the stories strip. Its delegates are added by registerDelegates, and it
 * holds the inner list's scroll state between detach and re-attach.
 */
package app.stories

import android.os.Parcelable
import androidx.recyclerview.widget.RecyclerView
import app.branding.BrandingColorizer
import app.ui.list.DiffItemAdapter
import com.welleno.android.core.data.DataManager
import com.welleno.android.core.data.model.ui.story.StoriesClickEvent
import home.empty.LargeEmptyDelegate
import delegate.LoadingMoreDelegate
import delegate.PostStoryDelegate
import delegate.UserStoryDelegate

class StoriesAdapter(
  private val dataManager: DataManager,
  private val brandingService: BrandingColorizer
) : DiffItemAdapter() {

  /**
   * Written by the carousel holder's unbind from its layout manager and read back in bind.
   */
  var savedState: Parcelable? = null

  init {
    // RecyclerView waits to restore scroll state until this adapter has at least one item, so an
    // empty first load does not consume it.
    stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
  }

  /**
   * Maps view types to the empty, post-story, user-story and loading-more delegates. The click
   * callback reaches both story delegates.
   */
  fun registerDelegates(onClickUserStory: (StoriesClickEvent) -> Unit) {
    delegatesManager.addDelegate(LargeEmptyDelegate.hash, true, LargeEmptyDelegate())
      .addDelegate(PostStoryDelegate.VIEW_TYPE, true, PostStoryDelegate(brandingService, dataManager, onClickUserStory))
      .addDelegate(UserStoryDelegate.VIEW_TYPE, true, UserStoryDelegate(onClickUserStory))
      .addDelegate(LoadingMoreDelegate.VIEW_TYPE, true, LoadingMoreDelegate())
  }
}
