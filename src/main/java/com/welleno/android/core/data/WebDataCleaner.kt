/*
 * Wipes cookies, the WebView cache and Web Storage data. The work is posted to the main thread
 * because a WebView must be created there, so clear can be called from any thread and returns
 * before the wiping finishes.
 */
package com.welleno.android.core.data

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.webkit.CookieManager
import android.webkit.WebStorage
import android.webkit.WebView
import app.util.PlatformVersion

class WebDataCleaner(private val context: Context) {

    private fun clearWebData() {
        if (PlatformVersion.isLollipopOrLater()) {
            CookieManager.getInstance().removeAllCookies(null)
        } else {
            CookieManager.getInstance().removeAllCookie()
        }
        WebView(context).clearCache(true)
        WebStorage.getInstance().deleteAllData()
    }

    fun clear() {
        Handler(Looper.getMainLooper()).post {
            clearWebData()
        }
    }
}
