package com.welleno.android.core.data.managers

/**
 * The bookkeeping kept beside the stored account states: whether the saved state still has to be
 * synced, which account was saved last and under which state version, and how many accounts the
 * device holds.
 */
interface AccountStateAccessors {
    var isDirty: Boolean
    var lastAccountId: String?
    var savedStateVersion: Int
    val accountCount: Int

    fun hasActiveAccount(): Boolean
}
