/*
 * Defines what a screen hosting a WebView supplies. shouldOverrideUrl defaults to never
 * overriding, and clearWebHistory does nothing without a WebView.
 */
package app.webview

import android.content.Intent
import android.net.Uri
import android.view.View
import android.webkit.WebView

/**
 * Contract a hosting fragment/view must satisfy
 */
interface WebViewHost {
    fun getWebView(): WebView?
    fun getContainerView(): View?
    fun resetWebView()
    fun clearWebHistory() = getWebView()?.clearHistory()
    fun onPageFinished()
    fun dismissDialog()
    fun shouldOverrideUrl(uri: Uri): Boolean = false
    fun handleActivityResult(intent: Intent): Boolean
}
