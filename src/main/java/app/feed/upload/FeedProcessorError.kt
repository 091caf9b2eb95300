package app.feed.upload

/**
 * Why the upload of a feed post's attachments stopped; None while nothing has gone wrong.
 */
enum class FeedProcessorError {
    None,
    FileNotFound,
    NetworkError,
    Unknown
}
