/*
 * Provides account-state operations as default methods over an account-state DAO. Saving upserts
 * the entity, then sets the active id, dirty flag, last id and state version on the implementer.
 * The other methods forward to blocking DAO queries or a Flowable.
 */
package com.welleno.android.core.data.managers

import accountstate.AccountStateEntity
import com.welleno.android.core.data.model.ui.AccountState
import io.reactivex.Flowable
import io.reactivex.schedulers.Schedulers

interface AccountStateRepository :
    AccountStateAccessors,
    DaoProvider,
    ServiceProvider {

    fun setActiveAccountId(accountId: String)
    fun getStateVersion(): Int
    fun storeAccountState(accountState: AccountStateEntity)
    fun getAccountState(): AccountState

    /**
     * The upsert comes first; the later steps are property assignments, and savedStateVersion
     * takes whatever getStateVersion() returns after setActiveAccountId has run.
     */
    fun saveAccountState(accountState: AccountStateEntity) {
        accountStateDao.updateOrInsert(accountState)
        setActiveAccountId(accountState.accountId)
        isDirty = true
        lastAccountId = accountState.accountId
        savedStateVersion = getStateVersion()
    }

    fun activateAccount(accountId: String) {
        accountStateDao.markAsActive(accountId)
    }

    fun updateAccountState(state: AccountStateEntity) {
        // Only the DAO upsert in saveAccountState is a database write; the transaction wraps it
        // together with the assignments.
        database.runInTransaction {
            saveAccountState(state)
        }
    }

    fun nextAccountState(): AccountState? = accountStateDao.nextAccountStateBlocking()

    fun nextAccountState(orgId: String): AccountState? = accountStateDao.nextAccountStateBlocking(orgId)

    fun accountStateCount(): Int = accountStateDao.accountStateCountBlocking()

    fun observeAccountStates(): Flowable<List<AccountState>> {
        return accountStateDao.accountStates().subscribeOn(Schedulers.io())
    }

    fun hasMultipleAccounts(): Boolean {
        return hasActiveAccount() || accountCount > 1
    }
}
