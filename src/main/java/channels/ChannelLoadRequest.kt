package channels

/** Asks for the group with this id. */
data class ChannelLoadRequest(val id: String)
