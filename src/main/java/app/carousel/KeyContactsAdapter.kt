package app.carousel

/**
 * The home screen's key contacts carousel adapter.
 */
class KeyContactsAdapter : UserCarouselAdapter()
