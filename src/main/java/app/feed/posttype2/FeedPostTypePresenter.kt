package app.feed.posttype2

/** The presenter of one post-type feed page, under the name its fragment uses. */
typealias FeedPostTypePresenter = FeedPresenter
