package app.feed3

import app.ui.base.BasePresenter
import javax.inject.Inject

/**
 * Presenter of the restricted feed dialog shown over a [FeedContainer].
 */
class UnreadBadgePresenter @Inject constructor() : BasePresenter<FeedContainer>()
