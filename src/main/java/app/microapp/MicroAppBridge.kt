/*
 * Exposes methods that a WebView page calls through JavascriptInterface and hands each call to the
 * native side. Mandatory-read ids and token refresh go to microAppListener, and client actions go
 * to DeepLinkHandler. Header JSON is parsed into AppHeader and pushed onto appHeaderRelay for
 * whatever observes it.
 */
package app.microapp

import android.webkit.JavascriptInterface
import app.deeplink.DeepLinkHandler
import app.microapp.listener.MicroAppListener
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.jakewharton.rxrelay2.Relay

class MicroAppBridge(
    private val clientActionService: DeepLinkHandler,
    private val appHeaderRelay: Relay<AppHeader>,
    private val microAppListener: MicroAppListener
) {
    @JavascriptInterface
    fun onMarkReadMandatoryRead(id: String?) {
        microAppListener.onMarkMandatoryRead(id)
    }

    @JavascriptInterface
    fun onMandatoryRead(id: String?) {
        microAppListener.onFolderSelected(id)
    }

    @JavascriptInterface
    fun openClientAction(clientAction: String?) {
        clientActionService.processClientAction(clientAction)
    }

    @JavascriptInterface
    fun getSupportedClientAction(name: String): String {
        // Looks the name up in DeepLinkHandler.ClientActions. An unknown name gives null, which
        // Gson writes out as the string null.
        val supportedAction = DeepLinkHandler.ClientActions[name]

        return Gson().toJson(supportedAction)
    }

    @JavascriptInterface
    fun refreshToken() {
        microAppListener.refresh()
    }

    @JavascriptInterface
    fun doesSupportAppHeader(): Boolean {
        // Always true, which tells the page that it may send headers through updateAppHeader.
        return true
    }

    @JavascriptInterface
    fun updateAppHeader(headerData: String?) {
        // Null or empty headerData parses to null, and nothing is passed to the relay. Malformed
        // JSON is logged and nothing is passed.
        try {
            val appHeader: AppHeader? = Gson().fromJson(headerData, AppHeader::class.java)
            if (appHeader != null) appHeaderRelay.accept(appHeader)
        } catch (e: JsonSyntaxException) {
            timber.log.Timber.Forest.e(e, "Error parsing appHeader")
        }
    }

    companion object
}
