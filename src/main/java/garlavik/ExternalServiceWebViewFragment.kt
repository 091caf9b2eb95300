/*
 * Shows an external web page in the base web view screen, set up by newInstance from an
 * ExternalServiceWebViewAction, whose uri and title go to initialize and whose previewAction is
 * kept as config. When config is present, a menu item posts that action on the event bus when
 * tapped, and its trackingProps become the screen's properties. Back navigation pops the parent
 * fragment manager's back stack and is triggered by the back press handler, a NavigateBackEvent on
 * the bus, or dismiss. Subscriptions and handlers added in onViewCreated are released in
 * onDestroyView.
 */
package garlavik

import actions.ExternalServiceWebViewAction
import actions.NavigateBackEvent
import actions.PreviewAction
import logging.Logger
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import app.navigation2.EventBusNavigator
import app.di.DrawableRes
import app.di.ResourceIds
import app.webview.BaseWebViewFragment
import app.webview.WebViewChromeClient
import app.webview.WebViewHost
import extensions.ViewUtils
import io.reactivex.disposables.CompositeDisposable

class ExternalServiceWebViewFragment : BaseWebViewFragment(), EventBusNavigator {

    companion object {
        @JvmField
        val TAG: String = ExternalServiceWebViewFragment::class.java.name

        fun newInstance(action: ExternalServiceWebViewAction): ExternalServiceWebViewFragment {
            val destination = ExternalServiceWebViewFragment()
            destination.initialize(action.uri, action.title, null, null, false)
            // config must be set before the view is created, because setupMenuItem reads it there;
            // with a null previewAction the menu item is left untouched and properties is empty.
            destination.config = action.previewAction
            return destination
        }
    }

    override val screenName: String = "ExternalServiceWebViewFragment"

    override val properties: Map<String, String>
        get() = config?.trackingProps ?: emptyMap()
    private val disposables = CompositeDisposable()

    private var config: PreviewAction? = null

    private fun setupMenuItem() {
        config?.let { action ->
            ViewUtils.setVisible(binding.menuItem, true)

            binding.menuItem.setIconOrTitle(DrawableRes.previewIcon, getString(ResourceIds.previewMenuTitle))
            binding.menuItem.setColor(brandingService.getSecondary())
            binding.menuItem.setOnClickListener {
                rxEventBus.post(action)
            }
        }
    }

    override fun dismissDialog() {
        // Only toggles the back button: it is visible while the web view has history to go back
        // to, and gone otherwise.
        binding.backButton.visibility =
                if (binding.webView.canGoBack()) View.VISIBLE
                else View.GONE
    }

    override fun setupWebView() {
        Logger.log.info("initWebview")
    }

    override fun dismiss() {
        navigateBack()
    }

    fun navigateBack(): Boolean {
        // The pop happens synchronously, and its result is ignored, so navigateBack returns true
        // even when the back stack was empty.
        parentFragmentManager.popBackStackImmediate()
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        disposables.add(rxEventBus.observe(NavigateBackEvent::class.java).subscribe {
            navigateBack()
        })
        setBackPressHandler { navigateBack() }
        // The uri given to initialize is handed to the presenter only after the base view setup
        // has run.
        currentUri?.let { webViewPresenter.handleUri(it) }

        setupMenuItem()

        val container = binding.container
        val webView = binding.webView
        // Replacing the chrome client lets page titles reach titleView through TitleChromeClient.
        webView.webChromeClient = TitleChromeClient(container, this)
    }

    override fun onDestroyView() {
        hideKeyboard()
        // Clearing here stops the NavigateBackEvent subscription, so a later event cannot pop the
        // back stack for a view that no longer exists.
        disposables.clear()
        webViewPresenter.detach()
        setBackPressHandler(null)

        super.onDestroyView()
    }

    private inner class TitleChromeClient(container: View, fragment: BaseWebViewFragment) :
            WebViewChromeClient(container, fragment) {
        override fun onReceivedTitle(view: WebView, receivedTitle: String) {
            // The page title is shown only when the fragment was opened with an empty title
            if (this@ExternalServiceWebViewFragment.title?.isEmpty() == true) {
                // For example, a fragment opened with title "" shows each received page title; a
                // null title fails the check, so it is never replaced.
                binding.titleView.text = receivedTitle
            }
        }
    }
}
