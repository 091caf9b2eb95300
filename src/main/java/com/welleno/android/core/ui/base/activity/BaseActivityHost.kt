/*
 * Lets a fragment-side host reach its BaseActivity. Each member forwards to the activity found
 * through hostFragment, so keyboard, permission, window, action bar and back handling all act on
 * that one activity's state.
 */
package com.welleno.android.core.ui.base.activity

import android.view.Window
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.widget.Toolbar
import content.ContentHost
import extension.isDarkMode
import host.WindowHost
import io.reactivex.disposables.Disposable

// All the functionality required from the host activity
interface BaseActivityHost: ContentHost,
    BaseActivityView,
    WindowHost {

    /**
     * requireActivity throws when the fragment is not attached, and the cast throws when the
     * activity is not a BaseActivity.
     */
    val baseActivity: BaseActivity
        get() = hostFragment.requireActivity() as BaseActivity

    override fun setupDefaults() = baseActivity.setupDefaults()

    override fun getStatusBarHeight() = baseActivity.statusBarHeight

    override fun getSupportActionBar() = baseActivity.supportActionBar

    override fun hideKeyboard() = baseActivity.hideKeyboard()

    override fun requestPermissions(
        onPermissionRequestedCallback: (PermissionResult) -> Unit,
        vararg permissions: String) {

        baseActivity.requestPermissions(onPermissionRequestedCallback, *permissions)
    }

    override fun notifyReady() {
        baseActivity.notifyReady()
    }

    /**
     * Only re-applies edge-to-edge bar styling. && binds tighter than ||, so dark mode always
     * gives dark bars. Otherwise bars are dark only when isPrimaryDarkLight() is false and show is
     * false; for example, light mode with show true gives light bars.
     */
    override fun setKeyboardVisibilityWhenReady(show: Boolean) {
        baseActivity.enableEdgeToEdge(SystemBarStyle.auto(0, 0) {
            isDarkMode(baseActivity) || !baseActivity.brandingService.isPrimaryDarkLight() && !show
        })
    }

    override fun setBackPressedInterceptor(backPressedInterceptor: (() -> Boolean)?) {
        baseActivity.setBackPressedInterceptor(backPressedInterceptor)
    }

    override fun setSupportActionBar(actionBar: Toolbar?) {
        baseActivity.setSupportActionBar(actionBar)
    }

    override fun showKeyboard() = baseActivity.showKeyboard()

    override fun openAppSettings() = baseActivity.openAppSettings()

    override fun getActivityWindow(): Window = baseActivity.getActivityWindow()

    override fun isKeyboardVisible() = baseActivity.isKeyboardVisible()

    override fun setKeyboardVisible(visible: Boolean) = baseActivity.setKeyboardVisible(visible)

    override fun setDisposable(d: Disposable?) = baseActivity.setDisposable(d)
}
