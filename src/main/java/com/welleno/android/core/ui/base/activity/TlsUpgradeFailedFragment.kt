/*
 * Shows a screen saying the secure-connection upgrade failed, with the app name in its title, a
 * retry button and a link. The view binding is attached in onCreateView and read by every later
 * view callback. onViewCreated marks service as not good, registers a button callback through
 * setUpButtons and wires the link and the action button. onDestroyView disposes the held
 * disposable and passes null to setUpButtons, undoing the registration.
 */
package com.welleno.android.core.ui.base.activity

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.snackbar.Snackbar
import com.welleno.android.core.ui.StringResourceIds
import databinding.CoordinatorScreenBinding
import extensions.applyImeInsets
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import app.navigation3.NavigationContracts
import app.util.UrlClickHandler
import app.util.getBuildConfigApplication
import app.util.setUrlClickListener
import viewbinding.ViewBindingHolder

class TlsUpgradeFailedFragment : BaseSupportFragment(), ProviderInstallCallback, ViewBindingHolder<CoordinatorScreenBinding> {
    override val baseActivityOrNull: BaseActivity?
        get() = requireActivity() as BaseActivity

    override val screenName: String
        get() = "TlsUpgradeFailedFragment"

    /**
     * Anchored on the binding's container and shown for Snackbar.LENGTH_LONG.
     */
    override fun showSnackbar() {
        Snackbar.make(binding.container, StringResourceIds.tlsUpgradeSnackbar, Snackbar.LENGTH_LONG).show()
    }

    override var retryAllowed: Boolean = false
    override var disposable: Disposable? = null

    override lateinit var contracts: NavigationContracts

    fun canRetry(): Boolean {
        return true
    }

    fun onRetryRequested() {
        retry()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated with attachToRoot false because the fragment manager adds the returned root to
        // the container.
        val newBinding = CoordinatorScreenBinding.inflate(inflater, container, false)
        return attachBinding(newBinding).root
    }

    override fun initContainer() {
        binding.container.applyImeInsets()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val appName = requireContext().getBuildConfigApplication().appName
        binding.titleView.text = getString(StringResourceIds.tlsUpgradeTitle, appName)
        setHasGoodService(false)
        // The lambda evaluates canRetry, which always returns true.
        setUpButtons {
            canRetry()
        }
        setupTlsLink()
        binding.actionButton.setOnClickListener { onRetryRequested() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The field keeps its reference after dispose; only the subscription is ended.
        disposable?.dispose()
        // Drops the lambda given in onViewCreated so nothing keeps pointing at the destroyed view.
        setUpButtons(null)
    }

    private val disposables = CompositeDisposable()

    companion object {
        fun newInstance() = TlsUpgradeFailedFragment()

        // JvmField exposes the fully qualified class name as a static field to Java callers.
        @JvmField
        val TAG: String = TlsUpgradeFailedFragment::class.java.name
    }

    private fun setupTlsLink() {
        val tlsUpgradeTextView = binding.tlsUpgradeLink
        // The clicked link arrives as a string and is parsed into a Uri before openLink gets it.
        val clickHandler = UrlClickHandler { url ->
            val uri = Uri.parse(url)
            openLink(uri)
        }
        tlsUpgradeTextView.setUrlClickListener(clickHandler)
    }
}
