package app.stories2

import com.welleno.android.core.data.model.ui.story.UserStory

/** The stories pager as its presenter drives it. */
interface StoriesPagerView {
    /** Shows [stories], starting at the user [userId]. */
    fun showStories(userId: String, stories: List<UserStory>)

    fun onError(error: Throwable)

    fun showError(error: Throwable) = onError(error)
}
