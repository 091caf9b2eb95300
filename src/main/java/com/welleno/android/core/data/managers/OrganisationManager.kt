/*
 * Stores the organisation and applies its settings on the device. saveOrganisation writes the row,
 * then updates kiosk timeout, demo mode, analytics consent and SAML, in that order.
 */
package com.welleno.android.core.data.managers

import com.welleno.android.core.data.OrganisationPreferences
import io.reactivex.Flowable
import app.registration.model.Organisation
import app.registration.model.Permission
import tracking.OrganisationAnalytics

interface OrganisationManager : PaginatedSyncManager, ServiceProvider, AppSettingsManager, ContextHolder {

    fun getOrganisationPreferences(): OrganisationPreferences

    fun getOrganisationAnalytics(): OrganisationAnalytics

    fun observeOrganisation(): Flowable<Organisation>

    fun isAdmin(): Boolean

    object OrganisationSyncHelper {

        @JvmStatic
        fun OrganisationManager.getOrganisationFlow(): Flowable<Organisation> =
            organisationDao.getOrganisation()

        @JvmStatic
        fun OrganisationManager.saveOrganisation(organisation: Organisation) {
            organisationDao.insert(organisation)
            // A null timeout or demo flag leaves the current setting unchanged; the timeout is
            // truncated to Int.
            organisation.kioskModeTimeoutSeconds?.toInt()?.let { kioskModeTimeout = it }
            organisation.demo?.let { setDemo(it) }
            updateAnalyticsConsent(organisation)
            updateOrganisationSettings(organisation)
        }

        private fun OrganisationManager.updateAnalyticsConsent(organisation: Organisation) {
            val promise = organisation.hasPermission(Permission.CanSendValreLio.instance)
            // Analytics consent follows the CanSendValreLio permission each time the
            // organisation is saved.
            getOrganisationAnalytics().fetchVariant(context).apply(context, promise)
        }

        private fun OrganisationManager.updateOrganisationSettings(
            organisation: Organisation
        ) {
            // Example: an admin with a non-null sessionService matches neither branch, so the SAML
            // setting is left as it was.
            when {
                sessionService == null && isAdmin() -> getOrganisationPreferences().setSamlEnabled(
                    organisation.uuid
                )
                !isAdmin() -> getOrganisationPreferences().setSamlDisabled(
                    organisation.uuid
                )
            }
        }

        @JvmStatic
        fun OrganisationManager.markOrganisationDirty() = organisationDao.markTableDirty()
    }
}
