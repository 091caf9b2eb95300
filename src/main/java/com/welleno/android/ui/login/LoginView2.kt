/*
 * Adds default methods to the activities and fragments that open a login web page. launchLoginPage
 * hides the keyboard and prefers a Custom Tab when a supporting browser exists and kiosk mode is
 * off. Otherwise, or when the tab cannot be launched, it navigates to the in-app connector
 * fragment instead. The activity property lets the same code work whether the implementer is a
 * fragment or an activity.
 */
package com.welleno.android.ui.login

import android.content.ActivityNotFoundException
import android.net.Uri
import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsIntent
import com.welleno.android.core.data.DataAccessor
import com.welleno.android.core.ui.base.activity.BaseActivityView
import aa.ConnectorWebViewAction
import aa.ConnectorWebViewFragment
import android.app.Activity
import androidx.fragment.app.Fragment
import app.fragment.FragmentNavigator
import logging.Logger

interface LoginView2 : BaseActivityView, FragmentNavigator, DataAccessor {
    /** The activity this view is, or the one its fragment is in: both kinds implement it. */
    private val activity: Activity
        get() = (this as? Fragment)?.requireActivity() ?: this as Activity

    private fun openConnector(url: String?, domain: String?) {
        val navParams = ConnectorWebViewAction(url, domain)
        // Builds the connector fragment from the url and domain and navigates to it through
        // FragmentNavigator.
        navigateToFragment(ConnectorWebViewFragment.create(navParams), true)
    }

    fun launchLoginPage(url: String?, domain: String?) {
        hideKeyboard()

        // Custom Tabs when a supporting browser exists, else the in-app connector
        if (CustomTabsClient.getPackageName(activity, emptyList()) != null && !dataManager.kioskModeEnabled) {
            val customTabsIntent = CustomTabsIntent.Builder()
                .setShowTitle(false)
                .build()

            // With a null url this branch opens nothing, since neither the tab nor the fallback
            // runs.
            val uri = url?.let { Uri.parse(it) }

            uri?.let {
                try {
                    customTabsIntent.launchUrl(activity, it)
                } catch (e: ActivityNotFoundException) {
                    Logger.error(e, "Error launching chrome custom tabs, falling back to connector.")
                    openConnector(url, domain)
                }
            }
        } else {
            openConnector(url, domain)
        }
    }
}
