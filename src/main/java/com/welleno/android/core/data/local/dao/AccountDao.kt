/*
 * Reads the locally stored accounts, mostly the one whose account_states row is flagged current,
 * and stamps them with invalidation times. Flowable queries re-emit when their tables change,
 * Blocking variants run once on a worker thread, and inserts and updates come from BlinkDao.
 */
package com.welleno.android.core.data.local.dao

import androidx.annotation.WorkerThread
import androidx.room.Dao
import androidx.room.Query
import com.welleno.android.core.data.model.entity.account.Account
import com.welleno.android.core.data.model.ui.notification.NotificationUser
import io.reactivex.Flowable

@Dao
abstract class AccountDao : BlinkDao<Account>() {

  companion object {
    /**
     * Appended after FROM accounts to keep only the current account; callers add LIMIT 1 in case
     * several rows are flagged.
     */
    const val ACCOUNT_JOIN = """
            INNER JOIN account_states ON accountId = id
            WHERE account_states.isCurrentAccount = 1
        """

    const val HAS_ACCOUNT = "SELECT CASE WHEN COUNT(*) > 0 THEN 1 ELSE 0 END"
  }

  @Query("SELECT * FROM accounts")
  abstract fun accounts(): Flowable<List<Account>>

  @WorkerThread
  @Query("SELECT firstName FROM accounts $ACCOUNT_JOIN LIMIT 1")
  abstract fun firstNameBlocking(): String

  @WorkerThread
  @Query("SELECT * FROM accounts $ACCOUNT_JOIN LIMIT 1")
  abstract fun accountBlocking(): Account

  @Query("SELECT * FROM accounts $ACCOUNT_JOIN LIMIT 1")
  abstract fun account(): Flowable<Account>

  @Query("SELECT displayName FROM accounts $ACCOUNT_JOIN LIMIT 1")
  abstract fun accountDisplayName(): Flowable<String>

  @WorkerThread
  @Query("SELECT displayName FROM accounts $ACCOUNT_JOIN LIMIT 1")
  abstract fun accountDisplayNameBlocking(): String

  @Query("SELECT $HAS_ACCOUNT FROM accounts LIMIT 1")
  abstract fun hasAccount(): Flowable<Boolean>

  @Query("SELECT $HAS_ACCOUNT FROM accounts")
  abstract fun hasAccountBlocking(): Boolean

  @Query("SELECT accounts.profilePhotoId FROM accounts $ACCOUNT_JOIN LIMIT 1")
  abstract fun profilePhotoIdBlocking(): String?

  @Query("SELECT accounts.companyName FROM accounts $ACCOUNT_JOIN LIMIT 1")
  abstract fun companyName(): String?

  @Query(
    """
            SELECT id             AS id,
                firstName      AS firstName,
                secondName     AS lastName,
                profilePhotoId AS profileUrl
            FROM accounts
                $ACCOUNT_JOIN
        """
  )
  abstract fun notificationUserBlocking(): NotificationUser

  /**
   * Stores now as millisecond text: the %s seconds followed by the three millisecond digits of %f,
   * so 1000 seconds with %f of 07.250 gives 1000250.
   */
  @Query("UPDATE accounts SET databaseLastInvalidated = strftime('%s', 'now') || substr(strftime('%f', 'now'), 4)")
  abstract fun markDirty()

  /**
   * Returns 1 while fewer than 259200000 ms (72 hours) have passed since markDirty stamped the
   * first row; a NULL stamp makes the subtraction NULL, which also yields 1.
   */
  @Query("SELECT CASE WHEN (strftime('%s', 'now') || substr(strftime('%f', 'now'), 4)) - databaseLastInvalidated > 259200000 THEN 0 ELSE 1 END FROM accounts LIMIT 1")
  abstract fun hasCleanAccount(): Boolean

  @Query("DELETE FROM accounts WHERE id = :accountId")
  abstract fun deleteForId(accountId: String): Int
}
