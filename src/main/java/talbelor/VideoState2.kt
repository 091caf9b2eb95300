package talbelor

/** The name the stories view model gives a story's video state. */
typealias VideoState2 = VideoState
