package com.welleno.android.core.ui.base.activity

import io.reactivex.disposables.Disposable

/**
 * What a screen asks of the activity it runs in: keyboard, permissions, app settings and the
 * subscription that lives as long as the activity.
 */
interface BaseActivityView {
    fun setupDefaults()

    fun notifyReady()

    fun showKeyboard()

    fun hideKeyboard()

    fun requestPermissions(
        onPermissionRequestedCallback: (PermissionResult) -> Unit,
        vararg permissions: String)

    fun openAppSettings()

    fun setDisposable(d: Disposable?)
}
