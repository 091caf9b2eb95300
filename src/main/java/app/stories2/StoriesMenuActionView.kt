package app.stories2

/** What the story menu's actions report back. */
interface StoriesMenuActionView {
    fun onFollowSucceeded()

    fun onUnfollowSucceeded()

    fun onReportSucceeded()

    fun onActionFailed()
}
