/*
 * Builds the auth cookie for the web view from the access token and decides when to send it.
 * handleUri is the entry point: for a CDN url with an onboarded user it subscribes to the token
 * stream and turns each emitted token into a cookie for applyCookie; every other case calls
 * applyCookie(null) so the view simply loads. refreshToken fetches a new token on the io scheduler
 * and hands its cookie to setAuthCookie. All subscriptions share one CompositeDisposable that
 * onDestroy clears.
 */
package app.webview

import android.net.Uri
import app.logging.Logger
import app.ui.base.BasePresenter
import app.feed13.UrlMatchers
import app.util.DateFormats
import com.welleno.android.core.data.AppUrls
import com.welleno.android.core.data.DataManager
import com.welleno.android.core.data.model.remote.login.AccessToken
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import org.joda.time.DateTime
import org.joda.time.Months

class WebViewPresenter(
    private val dataManager: DataManager,
    private val configManager: AppUrls
) : BasePresenter<WebViewView>() {

    private val disposables = CompositeDisposable()

    /**
     * A token "abc" gives "<socketPath>=abc;Domain=<storagePath>;Path=/;Secure;Expires=<now plus
     * one month as an HTTP date>;".
     */
    private fun buildCookie(token: String): String {
        val jodaDate = DateTime.now()
        val expiration = DateFormats.httpDateFormat.print(jodaDate.plus(Months.ONE))

        return "${configManager.socketPath}=$token;" +
                "Domain=${configManager.storagePath};" +
                "Path=/;" +
                "Secure;" +
                "Expires=$expiration;"
    }

    private fun subscribeToToken() {
        // Clearing keeps one token subscription across repeated retries, but also cancels any
        // refreshToken request still running.
        disposables.clear()
        val subscription = dataManager.observeAccessHowToken
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { onTokenEmitted(it) },
                { onTokenError(it) },
                { onTokenComplete() })
        disposables.add(subscription)
    }

    private fun onTokenEmitted(token: String) {
        // The view may have detached before the token arrives, in which case the token is dropped.
        if (!isViewAttached()) return
        view.applyCookie(buildCookie(token))
    }

    private fun onTokenError(error: Throwable) {
        if (!isViewAttached()) return
        // A failing token stream closes the screen.
        view.onClose()
    }

    private fun onTokenComplete() {
        Logger.Log2.debug("Complete")
    }

    private fun onRefreshComplete() {
        Logger.Log2.debug("Refreshed token")
    }

    private fun onAccessToken(accessToken: AccessToken) {
        // Unlike the other handlers there is no attachment check; the safe call skips a null view.
        view?.setAuthCookie(buildCookie(accessToken.accessToken))
    }

    private fun onRefreshError(error: Throwable) {
        Logger.Log2.error(error, "Error refreshing token")
    }

    fun handleUri(uri: String) {
        if (!isViewAttached()) return

        when {
            Uri.parse(uri) != null && UrlMatchers.isCdnUrl(uri, configManager) -> {
                // Without a logged in user there is no token, so the page loads without a cookie
                when {
                    dataManager.isOnboarded() -> subscribeToToken()
                    else -> view.applyCookie(null)
                }
            }
            else -> view.applyCookie(null)
        }
    }

    fun refreshToken() {
        if (!isViewAttached()) return
        disposables.add(dataManager.observeTokenRefresh()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { onAccessToken(it) },
                { onRefreshError(it) },
                { onRefreshComplete() }
            ))
    }

    override fun onDestroy() {
        disposables.clear()
        super.onDestroy()
    }
}
