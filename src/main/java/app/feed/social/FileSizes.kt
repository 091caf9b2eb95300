package app.feed.social

/** A tap on a card's image button: the client action that button carries. */
class FileSizes(val action: String)
