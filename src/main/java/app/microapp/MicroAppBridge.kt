package app.microapp

import android.webkit.JavascriptInterface
import app.deeplink.DeepLinkHandler
import app.webapp.MicroAppListener
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import D5.c_2

class MicroAppBridge(
    private val clientActionService: DeepLinkHandler,
    private val appHeaderRelay: c_2<AppHeader?>,
    private val microAppListener: MicroAppListener
) {
    @JavascriptInterface
    fun onMarkReadMandatoryRead(id: String?) {
        microAppListener.onMarkReadMandatoryRead(id)
    }

    @JavascriptInterface
    fun onMandatoryRead(id: String?) {
        microAppListener.onMandatoryRead(id)
    }

    @JavascriptInterface
    fun openClientAction(clientAction: String?) {
        clientActionService.openClientAction(clientAction)
    }

    @JavascriptInterface
    fun getSupportedClientAction(name: String): String {
        // An unknown name gives null, which Gson serialises to the string "null".
        val supportedAction = DeepLinkHandler.supportedClientActions()[name]

        return Gson().toJson(supportedAction)
    }

    @JavascriptInterface
    fun refreshToken() {
        microAppListener.refreshToken()
    }

    @JavascriptInterface
    fun doesSupportAppHeader(): Boolean {
        // Lets the page check for header support before calling updateAppHeader.
        return true
    }

    @JavascriptInterface
    fun updateAppHeader(headerData: String?) {
        // Null or empty headerData parses to null, which is still passed to the relay. Malformed
        // JSON is logged and nothing is passed.
        try {
            val appHeader = Gson().fromJson(headerData, AppHeader::class.java)
            appHeaderRelay.accept(appHeader)
        } catch (e: JsonSyntaxException) {
            ai.a_2.a.f(e, "Error parsing appHeader")
        }
    }

    companion object
}
