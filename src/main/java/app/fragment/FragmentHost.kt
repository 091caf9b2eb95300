/*
 * Starting at the manager's first fragment, descends through each child manager's last fragment
 * down to the deepest leaf. That leaf is returned only if it is a SnackbarHost that reports itself
 * active; otherwise the result is null.
 */
package app.fragment

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

fun FragmentActivity.findSnackbarHost(): SnackbarHost? {
    return supportFragmentManager.findSnackbarHost()
}

fun FragmentManager.findSnackbarHost(): SnackbarHost? {
    // A manager with no fragments yields null here.
    val fragment = fragments.firstOrNull()
        ?.lastLeafFragment()
    return (fragment as? SnackbarHost)?.takeIf { it.isActive() }
}

private fun Fragment.lastLeafFragment(): Fragment {
    var lastChild = this
    while (lastChild.childFragmentManager.fragments.isNotEmpty()) {
        lastChild = lastChild.childFragmentManager.fragments.last()
    }
    return lastChild
}
