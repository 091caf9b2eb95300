package app.stories2

/** The name the pager screens give the presenter that loads and syncs the users' stories. */
typealias StoriesPagerPresenter = StoriesPresenter
