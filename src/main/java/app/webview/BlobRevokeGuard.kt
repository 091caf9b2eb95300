package app.webview

import android.webkit.WebView

/**
 * On matching pages, delays the revoking of blob object URLs so that they can still be read
 * while a download is in progress.
 */
class BlobRevokeGuard {

    fun delayBlobRevoke(host: String?, view: WebView?) {
        if (isAllowedHost(host) && view != null) {
            val code = """
            var temp = window.URL.revokeObjectURL;
            window.URL.revokeObjectURL = function(url) {
                console.log('Delaying revokeObjectURL');
                setTimeout(() => {
                  console.log('Restoring revokeObjectURL');
                  temp(url);
                  window.URL.revokeObjectURL = temp;
                }, 1000000);
            };
        """.trimIndent()
            view.evaluateJavascript(code, null)
        }
    }

    private fun isAllowedHost(host: String?) = allowedHosts.any { host?.contains(it) == true }

    companion object {
        private val allowedHosts = listOf(
            "webitrent.com",
            "intranet.example",
            "html/blob-download-revoke.html"
        )
    }
}
