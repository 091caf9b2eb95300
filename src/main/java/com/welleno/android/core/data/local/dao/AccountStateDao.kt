/*
 * Manages which stored account is current and picks the next one to switch to. Each read goes
 * through ACCOUNT_STATE_SELECT, which inner-joins every state row to its account and organisation,
 * so states lacking either are left out. markAsActive changes the current flag inside one
 * transaction.
 */
package com.welleno.android.core.data.local.dao

import accountstate.AccountStateEntity
import androidx.annotation.WorkerThread
import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import com.welleno.android.core.data.model.ui.AccountState
import io.reactivex.Flowable

@Dao
abstract class AccountStateDao : BlinkDao<AccountStateEntity>() {

  companion object {
    const val ACCOUNT_STATE_SELECT = """
            SELECT accountId,
                isCurrentAccount,
                lastTimeAccessed,
                configIdentifier,
                organisation.uuid                   AS organisationId,
                organisation.name                   AS organisationName,
                account.organisationProfilePhotoId  AS organisationIcon,
                account.displayName                 AS accountName
            FROM account_states
                INNER JOIN accounts account ON account_states.accountId = account.id
                INNER JOIN organisations organisation ON account.organisationUuid = organisation.uuid
        """
  }

  /**
   * Current account first, then the rest from most to least recently accessed.
   */
  @Query("$ACCOUNT_STATE_SELECT ORDER BY isCurrentAccount DESC, lastTimeAccessed DESC")
  abstract fun accountStates(): Flowable<List<AccountState>>

  /**
   * Best candidate other than accountId among accounts not marked deleted, in the same order as
   * accountStates; null when none is left.
   */
  @WorkerThread
  @Query("$ACCOUNT_STATE_SELECT WHERE accountId != :accountId AND account.isDeleted = 0 ORDER BY isCurrentAccount DESC, lastTimeAccessed DESC LIMIT 1")
  abstract fun nextAccountStateBlocking(accountId: String): AccountState?

  @Transaction
  open fun markAsActive(accountId: String) {
    // Clearing first matters: the reverse order would clear the flag just set. If accountId has no
    // state row, no account ends up current.
    setCurrentAccountsFalse()
    setCurrentAccount(accountId)
  }

  @Query("UPDATE account_states SET isCurrentAccount = false")
  abstract fun setCurrentAccountsFalse(): Int

  @Query("UPDATE account_states SET isCurrentAccount = true WHERE accountId = :accountId")
  abstract fun setCurrentAccount(accountId: String): Int

  /**
   * Ignores the current flag and returns the most recently accessed non-deleted account, which may
   * be the current one.
   */
  @WorkerThread
  @Query("$ACCOUNT_STATE_SELECT WHERE account.isDeleted = 0 ORDER BY lastTimeAccessed DESC LIMIT 1")
  abstract fun nextAccountStateBlocking(): AccountState?

  @WorkerThread
  @Query("SELECT count(*) AS count FROM account_states INNER JOIN accounts ON account_states.accountId = accounts.id WHERE accounts.isDeleted = 0 ORDER BY isCurrentAccount DESC, lastTimeAccessed DESC")
  abstract fun accountStateCountBlocking(): Int

  @Query("SELECT config_environment FROM account_states LIMIT 1")
  abstract fun currentEnvironment(): String?

  @WorkerThread
  @Query("SELECT CASE WHEN MAX(biometricRequired) = 1 THEN 1 ELSE 0 END FROM account_states LIMIT 1")
  abstract fun biometricsEnforcedForAnyAccountBlocking(): Boolean

  @Query("DELETE FROM account_states WHERE accountId = :accountId")
  abstract fun deleteForId(accountId: String): Int
}
