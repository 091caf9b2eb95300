package navigation

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/**
 * A fragment that shows the screens of its part of the app itself, so fragments meant for the
 * activity go to it instead.
 */
abstract class NavigationHostFragment : Fragment() {
    abstract fun navigateToFragment(fragment: Fragment)
}

/**
 * The navigation host among the activity's fragments, the last added when there are several, or
 * null when there is none.
 */
fun findNavigationHost(activity: FragmentActivity): NavigationHostFragment? {
    return activity.supportFragmentManager.fragments
        .lastOrNull { it is NavigationHostFragment } as NavigationHostFragment?
}
