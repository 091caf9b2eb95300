/*
 * Holds a root BaseFragment together with its name as one value.
 */
package app.fragment

import fragment.BaseFragment

data class NavigationHostFragmentAction(
    val rootFragment: BaseFragment,
    val rootFragmentName: String
)
