/*
 * Routes WebView page events to a WebViewHost: link clicks are filtered, failed loads swap in an
 * error panel and a blank page, and finished loads clean up after that blank page. currentUrl
 * tracks the latest non-blank page started, so errors for other urls are ignored. Two flags follow
 * folder-redirect urls: once a page finishes on one and a later page finishes elsewhere, the next
 * start of a folder-redirect url makes the host close. "about:blank" is skipped in both handlers
 * so the error page leaves this state unchanged.
 */
package app.webview

import android.annotation.TargetApi
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import app.logging.Logger
import app.feed13.UrlMatchers
import app.util.toIntent
import com.welleno.android.core.data.AppUrls

open class NavigationWebViewClient(private val delegate: WebViewHost, private val configManager: AppUrls) : WebViewClient() {

    private var sawRedirectUrl: Boolean = false
    private var redirectedOff: Boolean = false
    private var currentUrl: String? = null
    private val pageTracker = BlobRevokeGuard()

    // Resets the host when the previous history entry is the blank error page
    private fun leaveBlankPage() {
        // Returns early when there is no earlier entry. Example: history [page, about:blank,
        // page2] at index 2 has the blank page at index 1, so the host hides the error panel and
        // clears history.
        val list = delegate.getWebView()?.copyBackForwardList()
        val index = list?.currentIndex ?: 0
        if (index <= 0) {
            return
        }
        val item = list?.getItemAtIndex(index - 1)
        val url = item?.url

        if (url == "about:blank") {
            delegate.resetWebView()
        }
    }

    /**
     * When the failing url is the current one, shows the error view and loads a blank page
     */
    fun showErrorPage(url: String) {
        // Failures for any other url, such as a sub-resource, are ignored.
        if (currentUrl != url) {
            return
        }
        delegate.getContainerView()?.visibility = View.VISIBLE
        delegate.getWebView()?.loadUrl("about:blank")
    }

    fun shouldOverrideUrl(url: String?): Boolean {
        // Home urls are decided by the host's shouldOverrideUrl.
        if (url != null && UrlMatchers.isHomeUrl(url, configManager)) {
            return delegate.shouldOverrideUrl(Uri.parse(url))
        }

        // Non-HTTP urls other than about:blank are handed off as intents
        if (url != null && !url.startsWith("http") && url != "about:blank") {
            return delegate.handleActivityResult(url.toIntent())
        }

        return false
    }

    override fun onPageFinished(view: WebView, url: String?) {
        // The blank error page is ignored
        if (url == "about:blank") {
            return
        }

        // sawRedirectUrl is set on the first folder-redirect finish and redirectedOff on a later
        // finish elsewhere; neither is ever reset.
        if (UrlMatchers.isFolderRedirectUrl(url, configManager)) {
            sawRedirectUrl = true
        }

        if (!UrlMatchers.isFolderRedirectUrl(url, configManager) && sawRedirectUrl) {
            redirectedOff = true
        }

        leaveBlankPage()
        pageTracker.delayBlobRevoke(url, view)

        delegate.dismissDialog()
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {

        // The blank error page is not kept as the "currentUrl"
        if (url == "about:blank") {
            return
        }

        currentUrl = url

        if (redirectedOff && UrlMatchers.isFolderRedirectUrl(url, configManager)) {
            delegate.onPageFinished()
        }

        delegate.getContainerView()?.visibility = View.GONE
    }

    @Suppress("deprecation")
    override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
        // A null url becomes the string "null", which never equals currentUrl.
        showErrorPage(failingUrl.toString())
    }

    @Suppress("deprecation")
    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        return shouldOverrideUrl(url)
    }

    @TargetApi(Build.VERSION_CODES.M)
    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        Logger.Log2.info("Error loading webview: ${request?.url} ${error?.errorCode} ${error?.description}")
        showErrorPage(request?.url.toString())
    }

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        return shouldOverrideUrl(request?.getUrl()?.toString())
    }
}
