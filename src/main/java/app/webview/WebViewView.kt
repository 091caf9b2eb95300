package app.webview

/**
 * What [WebViewPresenter] asks of its web view screen: set the sign-in cookie and close.
 */
interface WebViewView {
    /** Sets [cookie] for the web host, or none when null, then loads the page. */
    fun applyCookie(cookie: String?)

    /** Sets a refreshed sign-in cookie without reloading. */
    fun setAuthCookie(cookie: String)

    fun onClose()
}
