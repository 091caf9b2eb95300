package app.upload

/**
 * Represents a source for an upload
 */
sealed class UploadSource {
    /**
     * Stateless, so a single shared instance serves every use of this case.
     */
    object NoSource : UploadSource()
}
