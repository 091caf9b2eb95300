package app.carousel

/**
 * The home screen's key contacts carousel presenter.
 */
typealias KeyContactsPresenter = UserCarouselPresenter
