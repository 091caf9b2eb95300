package app.error2

/**
 * Recorded as a non-fatal when a download fails; the failure's details go to the crash log.
 */
class DownloadErrorException : Exception("Download failed")
