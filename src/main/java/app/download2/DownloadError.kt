/*
 * Turns a download outcome into a string resource id for the user. Two specific codes get their
 * own messages, while null or any other code, like a generic failure, yields download_failed.
 */
package app.download2

import app.result.StringRes

data class DownloadError(val errorStringRes: Int) {
    companion object {
        fun fromHttpCode(httpCode: Int?): DownloadError {
            val errorCode = when (httpCode) {
                1008 -> StringRes.download_secure_path
                1006 -> StringRes.download_invalid_path
                else -> StringRes.download_failed
            }
            return DownloadError(errorCode)
        }

        fun forNetworkFailure() = DownloadError(StringRes.api_error)
        fun forGenericFailure() = DownloadError(StringRes.download_failed)
    }
}
