package app.home

/**
 * The home screen's view: shows the home list or its error.
 */
interface HomeListView : LoadView
