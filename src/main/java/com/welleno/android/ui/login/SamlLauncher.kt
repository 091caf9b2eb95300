package com.welleno.android.ui.login

import aa.ConnectorWebViewAction
import aa.ConnectorWebViewFragment
import navigation.NavigationHostFragment

/**
 * A login screen that opens an organisation's SAML sign-in page in the navigation host it sits in.
 */
interface SamlLauncher {

    /** The host that shows the sign-in page. */
    fun navigationHost(): NavigationHostFragment

    /** Opens [url] in the in-app connector page, titled [title]. */
    fun openSamlRedirect(url: String?, title: String) {
        navigationHost().navigateToFragment(ConnectorWebViewFragment.create(ConnectorWebViewAction(url, title)))
    }
}
