package com.welleno.android.core.data

import android.content.Context

/**
 * Settings kept per organisation on the device: which organisations sign in with SAML.
 */
class OrganisationPreferences(context: Context) {
    private val preferences = context.getSharedPreferences("organisation_preferences", Context.MODE_PRIVATE)

    fun setSamlEnabled(organisationId: String) {
        preferences.edit().putBoolean(samlKey(organisationId), true).apply()
    }

    fun setSamlDisabled(organisationId: String) {
        preferences.edit().putBoolean(samlKey(organisationId), false).apply()
    }

    private fun samlKey(organisationId: String) = "saml_enabled_$organisationId"
}
