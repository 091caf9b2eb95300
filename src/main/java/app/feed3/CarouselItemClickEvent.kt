package app.feed3

/** Posted when a post in a feed carousel is tapped; it carries no data. */
object CarouselItemClickEvent
