package com.welleno.android.core.ui.base.activity

import android.app.Activity
import android.content.Intent
import com.google.android.gms.security.ProviderInstaller
import javax.net.ssl.SSLContext
import logging.Logger

/**
 * Keeps the device's security provider current through Play services, so connections can use
 * TLS 1.2. When that is not possible the host shows the upgrade screen.
 */
interface ProviderInstallCallback : ProviderInstaller.ProviderInstallListener {
    /**
     * The activity the install runs for; an activity is its own.
     */
    val baseActivityOrNull: BaseActivity?
        get() = this as? BaseActivity

    /**
     * The result comes back on the main thread through the listener methods below.
     */
    fun installSecurityProvider() {
        baseActivityOrNull?.let { ProviderInstaller.installIfNeededAsync(it, this) }
    }

    override fun onProviderInstalled() {
        Logger.debug("Security provider is up to date")
    }

    /**
     * A recoverable failure opens Play services' own fix-up screen, whose result comes back
     * through handleActivityResult. Any other failure means the install is unavailable.
     */
    override fun onProviderInstallFailed(errorCode: Int, recoveryIntent: Intent?) {
        Logger.warn("Security provider install failed with code %s", errorCode)
        val activity = baseActivityOrNull
        if (recoveryIntent != null && activity != null) {
            activity.startActivityForResult(recoveryIntent, PROVIDER_RECOVERY_REQUEST_CODE)
        } else {
            onProviderInstallUnavailable()
        }
    }

    fun onProviderInstallUnavailable()

    /**
     * A screen that returns OK may have been the fix-up screen, so the install is tried again;
     * when the provider is already current that finishes at once.
     */
    fun handleActivityResult(resultCode: Int) {
        if (resultCode == Activity.RESULT_OK) {
            installSecurityProvider()
        }
    }

    /**
     * Without TLS 1.2 on offer the device still lacks the update.
     */
    fun checkProviderInstall() {
        val protocols = SSLContext.getDefault().supportedSSLParameters.protocols
        if (!protocols.contains(TLS_1_2)) {
            onProviderInstallUnavailable()
        }
    }

    companion object {
        const val PROVIDER_RECOVERY_REQUEST_CODE = 101
        private const val TLS_1_2 = "TLSv1.2"
    }
}
