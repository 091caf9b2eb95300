package com.welleno.android.core.ui.base.activity

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.navigation3.NavigationContracts
import io.reactivex.disposables.Disposable

/**
 * Base for the screens a BaseActivity shows while the device lacks a working security provider.
 * A retry installs the provider again; once it is in place the app starts over at the main
 * screen, and when it still can't be installed the screen says so with a snackbar.
 */
abstract class BaseSupportFragment : Fragment(), ProviderInstallCallback {
    abstract val screenName: String

    /**
     * True while a retry the check allowed is running.
     */
    abstract var retryAllowed: Boolean

    /**
     * Work the screen started; the subclass disposes of it with the view.
     */
    abstract var disposable: Disposable?

    abstract var contracts: NavigationContracts

    abstract fun showSnackbar()

    private var hasGoodService = true

    private var retryCheck: (() -> Boolean)? = null

    /**
     * Called once the view exists, to fit the container to the window.
     */
    open fun initContainer() {
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity's contracts launch the main screen after a successful retry.
        (context as? BaseActivity)?.let { contracts = it.contracts }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initContainer()
    }

    /**
     * While service is lacking, a retry runs the install again.
     */
    fun setHasGoodService(hasGoodService: Boolean) {
        this.hasGoodService = hasGoodService
    }

    /**
     * The check decides whether a retry may run; null removes it, which blocks retries.
     */
    fun setUpButtons(retryCheck: (() -> Boolean)?) {
        this.retryCheck = retryCheck
    }

    fun retry() {
        retryAllowed = !hasGoodService && retryCheck?.invoke() == true
        if (retryAllowed) {
            installSecurityProvider()
        }
    }

    override fun onProviderInstalled() {
        super.onProviderInstalled()
        retryAllowed = false
        hasGoodService = true
        val activity = baseActivityOrNull ?: return
        activity.startActivity(contracts.getActivityKey().createIntent(activity, null))
    }

    override fun onProviderInstallUnavailable() {
        retryAllowed = false
        showSnackbar()
    }

    fun openLink(uri: Uri) {
        baseActivityOrNull?.openUrl(uri, true)
    }
}
