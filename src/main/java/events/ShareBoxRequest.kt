package events

/** Posted when the feed header is tapped to share; it carries nothing. */
class ShareBoxRequest
