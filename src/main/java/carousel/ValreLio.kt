package carousel

/** The view [CarouselPresenter] reports provider descriptions to. */
typealias ValreLio = authdescription.AuthDescriptionView
