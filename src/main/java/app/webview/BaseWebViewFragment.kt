/*
 * Hosts a web page in a fragment whose layout holds an app bar, a WebView and an error panel with
 * a retry button. onViewCreated configures the WebView, installs NavigationWebViewClient with this
 * fragment as its host, lets the subclass finish setup, normalises currentUri and attaches
 * WebViewPresenter. A retry goes through the presenter's handleUri, which answers with
 * applyCookie, and that ends in reloadPage; setAuthCookie instead notifies the loaded page through
 * JavaScript. initialize must supply a uri before the view is created, since onViewCreated pops
 * the fragment while currentUri is null. currentUri survives recreation through the saved-state
 * bundle, while the retry timer, presenter subscriptions and registered dialogs are released in
 * onDestroyView.
 */
package app.webview

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebView
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.ViewCompat
import app.bottomsheet.BottomSheetHost
import app.fragment.SnackbarHost
import app.logging.Logger
import app.ui.base.BindingFragment
import app.ui.binding4.WebViewBinding
import app.feed13.UrlMatchers
import app.util.AndroidVersion
import extensions.ViewUtils
import extensions.syncInsetsWith
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

abstract class BaseWebViewFragment : BaseScreenFragment(), SnackbarHost, BottomSheetHost, WebViewView, WebViewHost, BindingFragment<WebViewBinding> {
    /**
     * Only the top system-bar inset is used, as top padding on the app bar; the insets are
     * returned unconsumed so child views still receive them.
     */
    private fun applyInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
            val typeInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            val topInset = typeInsets.top
            ViewUtils.applyInsetPadding(binding.appBar, top = topInset)
            return insets
        }

    private fun notifyTokenRefreshed() {
            // Calls window.tokenRefreshed() in the loaded page; nothing happens once the view
            // binding is gone.
            bindingOrNull?.webView?.evaluateJavascript("javascript:window.tokenRefreshed()", null)
        }

    private fun navigateBack() {
            // popBackStack after onSaveInstanceState throws IllegalStateException, so the pop is
            // skipped when the fragment is detached or its state is already saved.
            if (isAdded && !parentFragmentManager.isStateSaved) {
                parentFragmentManager.popBackStack()
            }
        }

    override fun onClose() {
        dismiss()
    }

    /**
     * The client calls this when a folder-redirect url starts again after the page had left it;
     * loading stops and the fragment closes.
     */
    override fun onPageFinished() {
        bindingOrNull?.webView?.stopLoading()
        navigateBack()
    }

    private fun navigateUp() {
            navigateBack()
        }

    // Prefixes relative urls with the server url and marks page urls as mobile
    private fun prepareUrl() {
        // The server prefix is added only to urls that isApiUrl rejects, for example "files/a"
        // becomes "<serverUrl>/files/a".
        if (useConfigBase && !UrlMatchers.isApiUrl(currentUri, configManager)) {
            currentUri = "${configManager.serverUrl}/$currentUri"
        }

        if (UrlMatchers.isPageUrl(currentUri, configManager) && currentUri?.contains("platform=mobile") == false) {
            currentUri = if (currentUri?.contains("?") == false) {
                "$currentUri?platform=mobile"
            } else {
                "$currentUri&platform=mobile"
            }
        }
    }

    /**
     * The result of the asynchronous setCookie is not consulted, so the page is told about the new
     * token whether or not the cookie was stored.
     */
    private fun onCookieSet(cookieSet: Boolean?) {
        notifyTokenRefreshed()
    }

    /**
     * Loads currentUri as prepareUrl left it; nothing happens when it is null.
     */
    fun reloadPage() {
        currentUri?.let {
            binding.webView.loadUrl(it)
        }
    }

    /**
     * Runs two seconds after a retry and shows again the retry button that reloadWithDelay hid.
     */
    private fun revealView(complete: Boolean?) {
        bindingOrNull?.errorPanel?.actionButton?.visibility = View.VISIBLE
    }

    open fun openFileChooser(acceptTypes: Array<String>, multiple: Boolean) {
            Logger.Log2.warn("Opening files is not supported for this webview")
        }

    override fun setupWindowInsets() {
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, insets -> applyInsets(view, insets) }
        binding.webView.syncInsetsWith(false)
    }

    private fun bindClickListeners() {
        binding.apply {
            // Retry goes through the presenter so cookies are set before the load, while the
            // refresh button reloads without touching cookies.
            errorPanel.actionButton.setOnClickListener {
                reloadWithDelay()
            }
            refreshButton.setOnClickListener {
                reloadPage()
            }
            backButton.setOnClickListener {
                dismiss()
            }
        }
    }

    /**
     * A non-null cookie is stored for host2 over https; a null cookie for a CDN url is logged as
     * an error, since that page was expected to get one. Either way the page is reloaded
     * afterwards, which is how handleUri ends in a load.
     */
    override fun applyCookie(cookie: String?) {
        if (cookie != null) {
            CookieManager.getInstance().setCookie("https://${configManager.host2}", cookie)
        } else {
            val uri = currentUri
            if (uri != null && UrlMatchers.isCdnUrl(uri, configManager)) {
                Logger.Log2.error(
                    RuntimeException("Portal URI was loaded, but cookie failed to set, Url: $currentUri")
                )
            }
        }

        reloadPage()
    }

    /**
     * From Lollipop on, the overload with a callback notifies the page only after the cookie store
     * reports back; below that there is no callback, so the page is notified straight away.
     */
    override fun setAuthCookie(cookie: String) {
        Logger.Log2.info("Token refreshed")
        val cookieManager = CookieManager.getInstance()

        when {
            AndroidVersion.atLeastLollipop() -> {
                cookieManager.setCookie(BASE_URL_PAGE, cookie) {
                    onCookieSet(it)
                }
            }
            else -> {
                cookieManager.setCookie(BASE_URL_PAGE, cookie)
                notifyTokenRefreshed()
            }
        }
    }

    /**
     * NavigationWebViewClient shows and hides this container around failed loads.
     */
    override fun getContainerView(): View? {
            return bindingOrNull?.errorPanel?.container
        }

    override fun getWebView(): WebView? = bindingOrNull?.webView

    // A page loaded after the blank error page: the error panel goes and the blank entry leaves history.
    override fun resetWebView() {
        getContainerView()?.visibility = View.GONE
        bindingOrNull?.webView?.clearHistory()
    }

    open fun dismiss() {
        navigateUp()
    }

    /**
     * The presenter sets cookies and so triggers reloadPage through applyCookie. The retry button
     * is hidden for two seconds to stop repeated taps, and any pending timer is disposed first so
     * only the latest retry restores it.
     */
    fun reloadWithDelay() {
        currentUri?.let {
            webViewPresenter.handleUri(it)
        }

        binding.errorPanel.actionButton.visibility = View.INVISIBLE
        loadDelayDisposable?.dispose()
        loadDelayDisposable = Observable.just(true)
            .delay(2, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { complete -> revealView(complete) }
    }

    /**
     * Colors parsed in initialize win over the branding service; onResume reapplies them each time
     * the screen returns.
     */
    fun applyBrandingColors() {
        val primary = primaryColor ?: brandingService.getPrimary()
        val secondary = secondaryColor ?: brandingService.getSecondary()

        bindingOrNull?.titleView?.setTextColor(secondary)
        bindingOrNull?.appBar?.setBackgroundColor(primary)
        bindingOrNull?.backButton?.setColorFilter(secondary, PorterDuff.Mode.SRC_IN)
    }

    /**
     * The client calls this after every finished non-blank page; here it only logs.
     */
    override fun dismissDialog() {
            Logger.Log2.debug("Page loaded. Defaulting to no action")
        }

    /**
     * Receives the non-http links the client hands off. On success loading stops and the fragment
     * closes; when no activity handles the intent, the browser_fallback_url extra is loaded in the
     * WebView instead, and without it false lets the WebView handle the url itself.
     */
    override fun handleActivityResult(intent: Intent): Boolean {
        if (context == null) {
            return false
        }

        try {
            context?.startActivity(intent)
            bindingOrNull?.webView?.stopLoading()
            navigateBack()
            return true
        } catch (e: ActivityNotFoundException) {
            intent.getStringExtra("browser_fallback_url")?.let {
                bindingOrNull?.webView?.loadUrl(it)
                return true
            }

            return false
        }
    }

    protected abstract fun setupWebView()

    /**
     * Colors are set only when both are given; if the second parse throws, the first color is
     * already stored and the second stays null.
     */
    protected fun initialize(
        uri: String?,
        title: String?,
        primaryColor: String?,
        secondaryColor: String?,
        useConfig: Boolean
    ) {
        currentUri = uri
        this.title = title
        useConfigBase = useConfig

        if (primaryColor != null && secondaryColor != null) {
            try {
                this.primaryColor = Color.parseColor(primaryColor)
                this.secondaryColor = Color.parseColor(secondaryColor)
            } catch (ex: IllegalArgumentException) {
                Logger.Log2.warn(
                    "Error parsing colors. primary: %s, secondary %s",
                    primaryColor,
                    secondaryColor
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Restores the uri stored by onSaveInstanceState, which may already carry prepareUrl's
        // changes; its checks keep the mobile marker from being added twice.
        savedInstanceState?.let {
            currentUri = it.getString(CURRENT_URI)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return setViewBinding(WebViewBinding.inflate(inflater, container, false))
            .root
    }

    /**
     * Presenter subscriptions, the retry timer and registered dialogs are released before the
     * superclass tears the view down, so their callbacks stop before the views they update are
     * gone.
     */
    override fun onDestroyView() {
        webViewPresenter.onDestroy()
        loadDelayDisposable?.dispose()
        loadDelayDisposable = null
        dialogs.forEach { it.dismiss() }
        dialogs.clear()
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        applyBrandingColors()
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without a uri there is nothing to show, so the fragment closes at once.
        if (currentUri == null) {
            navigateBack()
            return
        }

        if (!isActive()) {
            setProgressVisible(false)
        }

        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.domStorageEnabled = true
        binding.webView.settings.useWideViewPort = true
        binding.webView.settings.loadWithOverviewMode = true
        binding.webView.settings.setSupportZoom(true)
        binding.webView.settings.builtInZoomControls = true
        binding.webView.settings.displayZoomControls = false
        // The client gets this fragment as its host, so page events come back through the
        // WebViewHost methods.
        binding.webView.webViewClient = NavigationWebViewClient(this, configManager)

        WebView.setWebContentsDebuggingEnabled(false)

        // Subclass setup runs before prepareUrl and so sees the uri as given; the presenter is
        // attached only after the uri is final.
        setupWebView()
        prepareUrl()
        webViewPresenter.attachView(this)

        binding.titleView.text = title
        bindClickListeners()
    }

    /**
     * Must be set before onViewCreated and onDestroyView, or access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var webViewPresenter: WebViewPresenter

    /**
     * Set by initialize; decides whether prepareUrl adds the server prefix.
     */
    private var useConfigBase: Boolean = false

    protected var currentUri: String? = null

    /**
     * Holds the one pending retry timer, if any.
     */
    private var loadDelayDisposable: Disposable? = null

    private val dialogs = mutableListOf<Dialog>()

    /** Keeps [dialog] so it is dismissed together with the view. */
    fun registerDialog(dialog: Dialog) {
        dialogs.add(dialog)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putString(CURRENT_URI, currentUri)
        super.onSaveInstanceState(outState)
    }

    /**
     * Parsed color ints; null falls back to the branding service colors.
     */
    protected var primaryColor: Int? = null

    protected var secondaryColor: Int? = null

    protected var title: String? = null

    companion object {
        private const val CURRENT_URI = "current_uri"
        private const val BASE_URL_PAGE = "https://portal.example"
    }
}
