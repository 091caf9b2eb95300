/*
 * Shows a connector web page in a dismissible auth fragment and closes it when the page, a marker
 * URL or an event-bus signal asks. `create` hands the action's uri and title to `initialize`.
 * `onViewCreated` then subscribes to `RelaySubject` events, reloads the page and installs
 * `ConnectorWebViewClient`. That client checks every navigated or loaded URL for close, verify and
 * error markers. Page scripts reach the fragment through `JavaScriptBridge`, which can close the
 * window or forward a client action to `clientActionService`.
 */
package aa

import actions.RelaySubject
import android.annotation.TargetApi
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import com.google.android.material.snackbar.Snackbar
import com.welleno.android.core.data.AppUrls
import com.welleno.android.ui.base.auth.ConnectorException
import com.welleno.android.ui.base.auth.HiltAuthFragment
import com.welleno.android.ui.login.OneTimePasswordActivity
import app.deeplink.DeepLinkHandler
import extensions.applyStatusBarsInsets
import io.reactivex.disposables.CompositeDisposable
import logging.Logger
import app.util.AndroidVersion
import app.webview.NavigationWebViewClient
import app.webview.WebViewHost

class ConnectorWebViewFragment: HiltAuthFragment() {

    companion object {
        val TAG = ConnectorWebViewFragment::class.java.name

        /**
         * The uri and title come from the action, and the last three `initialize` arguments are
         * always null, null and false.
         */
        fun create(action: ConnectorWebViewAction): ConnectorWebViewFragment {
            return ConnectorWebViewFragment().apply {
                initialize(action.uri, action.title, null, null, false)
            }
        }
    }

    private val connectorName = "ConnectorWebView"
    /**
     * This must be assigned before the page calls `openClientAction`; otherwise Kotlin throws
     * `UninitializedPropertyAccessException` there.
     */
    lateinit var clientActionService: DeepLinkHandler
    /**
     * Holds the event-bus subscription so that `onDestroyView` disposes of it along with the view.
     */
    private val disposables = CompositeDisposable()

    override fun setupWindowInsets() {
        super.setupWindowInsets()
        val view = binding.webView
        view.applyStatusBarsInsets()
    }

    override fun setupWebView() {
        // Page scripts see the bridge as `window.android`, and only its `@JavascriptInterface`
        // methods can be called.
        binding.webView.addJavascriptInterface(JavaScriptBridge(), "android")
    }

    override fun getTrackingName() = connectorName

    override fun onDestroyView() {
        // Disposing before `super` stops a late bus event from calling `dismiss` on a destroyed
        // view.
        disposables.clear()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initViews()
        // Any `RelaySubject` event closes this screen, and the event's contents are ignored.
        val subscription = rxEventBus.observe(RelaySubject::class.java)
            .subscribe { dismiss() }
        disposables.add(subscription)
        reloadPage()
        // The custom client is installed only after `reloadPage` has been called.
        binding.webView.webViewClient = ConnectorWebViewClient(this, configManager)
    }

    inner class JavaScriptBridge {
        @JavascriptInterface
        fun closeWindow() {
            dismiss()
        }

        @JavascriptInterface
        fun openClientAction(data: String?) {
            // The page's string is passed through unchanged and may be null.
            clientActionService.processClientAction(data)
        }
    }

    inner class ConnectorWebViewClient(delegate: WebViewHost, configManager: AppUrls) :
        NavigationWebViewClient(delegate, configManager) {

        /**
         * Returns true when the URL was handled here. The checks run in order: a "/close" suffix,
         * then "/#/verify", then "?error=". A null or empty URL, or any other URL, returns false.
         */
        private fun handleUrl(url: String?): Boolean {
            if (url != null && url.isNotEmpty()) {
                return when {
                    url.endsWith("/close") -> {
                        dismiss()
                        true
                    }
                    url.contains("/#/verify") -> {
                        val uri = Uri.parse(url.replace("#", "%23"))
                        // The one-time password screen receives the rewritten URI as its intent
                        // data, and this fragment then closes.
                        startActivity(
                            OneTimePasswordActivity.newIntentFromData(requireContext(),
                                Intent().setData(uri)
                            )
                        )
                        dismiss()
                        true
                    }
                    url.contains("?error=") -> {

                        val uri = Uri.parse(url.replace("#", "%23"))
                        val msg = uri.getQueryParameter("error")

                        // If the view is already gone, no snackbar is shown, but the URL still
                        // counts as handled.
                        bindingOrNull?.webView?.let {
                            Snackbar.make(it, msg ?: "", Snackbar.LENGTH_LONG).show()
                        }

                        true
                    }
                    else -> {
                        false
                    }

                }
            }
            return false
        }

        // Resource URLs are checked for the close, verify and error markers as well
        override fun onLoadResource(view: WebView, url: String) {
            // The return value is discarded, so only `handleUrl`'s side effects apply to
            // subresource URLs.
            handleUrl(url)
            super.onLoadResource(view, url)
        }

        /**
         * The `WebResourceError` overload exists only from API 23.
         */
        @TargetApi(23)
        override fun onReceivedError(
            view: WebView?,
            request: WebResourceRequest?,
            error: WebResourceError?
        ) {
            Logger.error(ConnectorException(request, error))
            super.onReceivedError(view, request, error)
        }

        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            // A URL not consumed by `handleUrl` falls through to `NavigationWebViewClient`'s
            // handling.
            return handleUrl(url) || super.shouldOverrideUrlLoading(view, url)
        }

        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            // Funnels the newer overload into the String overload so both run the same marker
            // checks.
            return shouldOverrideUrlLoading(view, request?.url.toString())
        }

        // Legacy error callback, only logged on older Android versions
        override fun onReceivedError(
            view: WebView?,
            errorCode: Int,
            description: String?,
            failingUrl: String?
        ) {
            // From Marshmallow on, logging is left to the `WebResourceError` overload.
            if (AndroidVersion.isBelowMarshmallow()) {
                Logger.error(
                    ConnectorException(
                        errorCode,
                        description,
                        failingUrl
                    )
                )
            }
            super.onReceivedError(view, errorCode, description, failingUrl)
        }
    }
}
