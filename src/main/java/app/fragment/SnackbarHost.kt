package app.fragment

import android.view.View
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import app.navigation3.NavigationContracts
import app.navigation3.R
import app.screen.NavigationHost
import com.google.android.material.snackbar.Snackbar

interface SnackbarHost : NavigationHost, FragmentNavigator {

    /**
     * Active only when the direct parent is a RootFragment.
     */
    fun isActive(): Boolean {
        return fragment.parentFragment is RootFragment
    }

    fun showSnackbar(
        @StringRes textRes: Int,
        duration: Int,
        onAction: (() -> Unit)? = null,
        @StringRes actionTextRes: Int? = null,
    ) {
        // Nothing is shown when there is no root host, or it has no view or no fragment_container.
        findRootHost()?.view?.findViewById<View>(R.id.fragment_container)?.let { view ->
            val snackbar = Snackbar.make(view, textRes, duration)
            // The action is attached only when both the callback and its label are given.
            if (onAction != null && actionTextRes != null) {
                snackbar.setAction(actionTextRes) { onAction.invoke() }
            }
            snackbar.show()
        }
    }

    /** The hosting activity's contracts. */
    override var contracts: NavigationContracts
        get() = (fragment.requireActivity() as FragmentNavigator).contracts
        set(value) {
            (fragment.requireActivity() as FragmentNavigator).contracts = value
        }

    /** Shows [fragment] with a back stack entry, so back returns here. */
    fun navigate(fragment: Fragment) = navigateToFragment(fragment, true)

    /** Added as a child of the root host when active, otherwise pushed by the activity. */
    override fun navigateToFragment(fragment: Fragment, addToBackStack: Boolean) {
        if (isActive()) {
            addChild(fragment, addToBackStack)
        } else {
            (this.fragment.requireActivity() as FragmentNavigator).navigateToFragment(fragment, addToBackStack)
        }
    }

    /**
     * Every navigation call below is passed to the ChildNavigator of the nearest RootFragment
     * ancestor. With no such ancestor they do nothing, and canPop is false.
     */
    fun findRootHost(): RootFragment? {
        return findHost(fragment)
    }

    override fun canPop(): Boolean {
        return findRootHost()?.snackbarHost?.canPop() == true
    }

    override fun popParent() {
        findRootHost()?.snackbarHost?.popParent()
    }

    override fun popChild() {
        findRootHost()?.snackbarHost?.popChild()
    }

    override fun popAll() {
        findRootHost()?.snackbarHost?.popAll()
    }

    override fun addChild(fragment: Fragment, allowPop: Boolean) {
        // Every child added through this interface gets the same fixed name.
        findRootHost()?.snackbarHost?.addChild(fragment, "name", allowPop)
    }

    // Walks up the parent chain until a RootFragment is found; null when the chain ends without one.
    private fun findHost(fragment: Fragment?): RootFragment? {
        if (fragment is RootFragment) {
            return fragment
        }
        return fragment?.let { findHost(it.parentFragment) }
    }
}
