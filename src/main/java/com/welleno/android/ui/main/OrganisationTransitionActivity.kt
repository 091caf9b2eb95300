package com.welleno.android.ui.main

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.navigation3.MainNavigationContract

/**
 * Opened once an account switch is done, when every screen of the account left has closed: it
 * opens the main screen again, for the account switched to, naming its organisation.
 */
class OrganisationTransitionActivity : HiltOrganisationTransitionActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = MainNavigationContract.NavigationArgs(
            switchedAccountOrgName = intent.getStringExtra(ORGANISATION_NAME),
            hasLaunchedFromDeeplink = false
        )
        startActivity(MainNavigationContract(MainActivity::class.java).createIntent(this, args))
        finish()
    }

    companion object {
        private const val ORGANISATION_NAME = "ORGANISATION_NAME"

        fun createIntent(context: Context, organisationName: String?): Intent =
            Intent(context, OrganisationTransitionActivity::class.java)
                .putExtra(ORGANISATION_NAME, organisationName)
    }
}
