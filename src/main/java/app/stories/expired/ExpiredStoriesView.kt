package app.stories.expired

/** The expired stories screen as its presenter drives it. */
interface ExpiredStoriesView {
    fun showStories(state: ExpiredStoriesState)

    fun showError(error: Throwable)
}
