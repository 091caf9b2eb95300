package app.fragment

import androidx.fragment.app.Fragment
import app.navigation3.NavigationContracts

/**
 * Shows fragments and knows the contracts that launch the app's activities.
 */
interface FragmentNavigator {
    var contracts: NavigationContracts

    fun navigateToFragment(fragment: Fragment, addToBackStack: Boolean)
}
