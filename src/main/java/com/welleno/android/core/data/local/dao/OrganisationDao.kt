/*
 * Reads and clears the organisation linked to the current account. The shared GET_ORGANISATION
 * text joins organisations to accounts by organisationUuid and to account_states where
 * isCurrentAccount = 1, so every read follows whichever account is current. markTableDirty and
 * deleteDirtyOrganisation form a mark-then-sweep over all rows.
 */
package com.welleno.android.core.data.local.dao

import androidx.room.Dao
import androidx.room.Query

import app.registration.model.Organisation

import io.reactivex.Flowable

@Dao
abstract class OrganisationDao : BlinkDao<Organisation>() {

    companion object {
        /**
         * Selects the organisation of the current account.
         */
        const val GET_ORGANISATION = """
        SELECT
            organisations.uuid,
            organisations.entityType,
            organisations.samlId,
            organisations.name,
            organisations.brandUrl,
            organisations.brandColour,
            organisations.loadingImageUrl,
            organisations.createdAt,
            organisations.updatedAt,
            organisations.permissions,
            organisations.profilePhotoId,
            organisations.overBillingLimit,
            organisations.hasSubscription,
            organisations.kioskModeTimeoutSeconds,
            organisations.messageRetention,
            organisations.isDemo,
            organisations.contentPolicy,
            organisations.isDirty
        FROM organisations 
        INNER JOIN accounts ON organisations.uuid = organisationUuid
        INNER JOIN account_states ON account_states.accountId = accounts.id AND isCurrentAccount = 1
    """
    }

    @Query(GET_ORGANISATION)
    abstract fun getOrganisationBlocking(): Organisation?

    @Query(GET_ORGANISATION)
    abstract fun getOrganisation(): Flowable<Organisation>

    /**
     * Wraps the shared select as a subquery and counts it: true when the current account has a
     * stored organisation, false when there is no current account or no matching organisation.
     */
    @Query("SELECT COUNT(*) > 0 FROM ($GET_ORGANISATION)")
    abstract fun hasOrganisationStream(): Flowable<Boolean>

    @Query("SELECT COUNT(*) > 0 FROM ($GET_ORGANISATION)")
    abstract fun hasOrganisation(): Boolean

    @Query("UPDATE organisations SET isDirty = 1")
    abstract fun markTableDirty()

    @Query("DELETE FROM organisations WHERE isDirty = 1")
    abstract fun deleteDirtyOrganisation()

    @Query(
        """
        DELETE FROM organisations WHERE organisations.uuid IN (
        SELECT organisations.uuid FROM organisations
        INNER JOIN accounts ON organisations.uuid = accounts.organisationUuid
        WHERE accounts.id = :userId
        )
        """
    )
    /**
     * Deletes the organisation of the account whose id is userId and returns the count; an account
     * with no organisation row deletes nothing.
     */
    abstract fun deleteForUserId(userId: String): Int
}
