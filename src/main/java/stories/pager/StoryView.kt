package stories.pager

import com.welleno.android.core.data.model.ui.story.Story

/**
 * The single-story pager as its presenter sees it: the loaded story, each time it is emitted, or the
 * error that ended loading it.
 */
interface StoryView {

  fun showStory(story: Story)

  fun onStoryError(throwable: Throwable)
}
