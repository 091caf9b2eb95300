/*
 * Holds one account's UI state: account and organisation details plus the last access time.
 * Equality and hashing are overridden so that two states holding the same moment in different time
 * zones or chronologies count as one value.
 */
package com.welleno.android.core.data.model.ui

import org.joda.time.DateTime

data class AccountState(
    val accountId: String,
    val isCurrentAccount: Boolean,
    val configIdentifier: String,
    val lastTimeAccessed: DateTime,
    val organisationId: String,
    val organisationName: String,
    val organisationIcon: String?,
    val accountName: String,
) {

    // lastTimeAccessed is compared by instant, so the same moment in another zone counts as equal
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as AccountState
        if (accountId != other.accountId) return false
        if (isCurrentAccount != other.isCurrentAccount) return false
        if (configIdentifier != other.configIdentifier) return false
        // isEqual compares only the millisecond instant, while DateTime's own equals also checks
        // chronology and zone.
        if (!lastTimeAccessed.isEqual(other.lastTimeAccessed)) return false
        if (organisationId != other.organisationId) return false
        if (organisationName != other.organisationName) return false
        if (organisationIcon != other.organisationIcon) return false
        if (accountName != other.accountName) return false
        return true
    }

    override fun hashCode(): Int {
        var result = accountId.hashCode()
        result = 31 * result + isCurrentAccount.hashCode()
        result = 31 * result + configIdentifier.hashCode()
        // Hashing the millis matches how isEqual compares, so states that are equal in a different
        // zone get the same hash. This keeps the equals and hashCode contract intact for
        // hash-based sets and map keys.
        result = 31 * result + lastTimeAccessed.millis.hashCode()
        result = 31 * result + organisationId.hashCode()
        result = 31 * result + organisationName.hashCode()
        // A null icon adds 0 to the hash.
        result = 31 * result + (organisationIcon?.hashCode() ?: 0)
        result = 31 * result + accountName.hashCode()
        return result
    }
}
