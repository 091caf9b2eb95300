package app.ui.base

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.biometric.BiometricMode
import app.biometric.BiometricResult
import com.welleno.android.core.data.DataManager
import com.welleno.android.core.ui.base.activity.BaseActivity

/**
 * A screen that covers what lies under it, shown either in a sheet (its parent fragment, the
 * [NavigationHost]) or straight in the activity. It dismisses itself and asks for biometrics.
 */
interface BaseFragmentHost {
    val dataManager: DataManager

    /** The holder of the screen: whether it may be dragged away, what a dismissal and back ask first. */
    interface NavigationHost {
        fun setDraggableEnabled(enabled: Boolean)
        fun setDismissGuard(guard: () -> Boolean)
        fun registerBackCallback(callback: () -> Boolean)
    }

    /** The parent sheet; for a screen in the activity, the activity's back press goes to the callback. */
    val navigationHost: NavigationHost?
        get() {
            val fragment = this as Fragment
            (fragment.parentFragment as? NavigationHost)?.let { return it }
            val activity = fragment.activity as? BaseActivity ?: return null
            return object : NavigationHost {
                override fun setDraggableEnabled(enabled: Boolean) = Unit
                override fun setDismissGuard(guard: () -> Boolean) = Unit
                override fun registerBackCallback(callback: () -> Boolean) {
                    // A press the callback does not take leaves the app, so what lies under the
                    // screen never shows; the guard is set again for the next press.
                    activity.setBackPressedInterceptor {
                        if (!callback() && fragment.isAdded) {
                            activity.moveTaskToBack(true)
                            activity.window.decorView.post { registerBackCallback(callback) }
                        }
                        true
                    }
                }
            }
        }

    /** Takes the screen away: popped when it was pushed on the back stack, removed otherwise. */
    fun dismiss() {
        val fragment = this as Fragment
        if (!fragment.isAdded) return
        val manager = fragment.parentFragmentManager
        val pushed = (0 until manager.backStackEntryCount).any { manager.getBackStackEntryAt(it).name == fragment.tag }
        if (pushed) {
            manager.popBackStack(fragment.tag, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        } else {
            manager.beginTransaction().remove(fragment).commitAllowingStateLoss()
        }
        (fragment.activity as? BaseActivity)?.setBackPressedInterceptor(null)
    }

    /** Called from onResume: a covering screen takes the keyboard away from the screen under it. */
    fun onFragmentResumed() {
        ((this as Fragment).activity as? BaseActivity)?.hideKeyboard()
    }

    /** Shows the device's biometric (or credential) prompt for [biometricProtectMode]. */
    fun authenticate(
        biometricProtectMode: BiometricMode,
        onSuccess: (BiometricResult.Success) -> Unit,
        onFailure: (BiometricResult.Error) -> Unit
    ) {
        val activity = (this as Fragment).requireActivity()
        dataManager.biometricSettings.handler.authenticate(activity, onSuccess, onFailure)
    }
}
