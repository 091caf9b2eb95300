/*
 * Reads and writes users for the directory, contacts, favourites, key contacts and direct reports
 * lists. Every user write goes through updateOrInsertUsers. It updates a user's listed columns by
 * id, inserts only when no row changed, and stamps the page keys the user was loaded for; the
 * inherited update overloads throw. The list reads share one SELECT, USER_QUERY over users joined
 * to their manager and direct-chat conversation, and differ only in the WHERE appended to it.
 * Refreshes use pairs of mark...Dirty and delete...Dirty queries scoped to one page, while the
 * remove... queries clear a page outright.
 */
package com.welleno.android.core.data.local.dao

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import androidx.room.Dao
import androidx.room.Query
import androidx.room.RawQuery
import androidx.sqlite.db.SupportSQLiteQuery
import com.welleno.android.core.data.local.BlinkDatabase
import com.welleno.android.core.data.local.convertor.DateTimeConverter
import com.welleno.android.core.data.local.convertor.DoNotDisturbListConverter
import com.welleno.android.core.data.local.convertor.UserActivationDataConverter
import com.welleno.android.core.data.model.ui.directory.DirectoryItem.ContactItem
import io.reactivex.Flowable
import logging.Logger
import app.user.User

@Dao
@Suppress("TooManyFunctions")
abstract class UserDao : BlinkDao<User>() {

    /**
     * For each user, updateUser's affected-row count picks the path: 1 means the row existed and
     * was rewritten, and 0 means no row has that id, so insertUser adds it. Example: for two users
     * where only the first is stored, the first is updated and the second inserted. With the
     * default empty additionalColumns, an existing row's isFrom... page flags are left untouched,
     * while an inserted row keeps whatever the entity carries.
     */
    fun updateOrInsertUsers(database: BlinkDatabase, users: List<User>, additionalColumns: List<User.PageKey> = emptyList(), directReportsId: String? = null) {
        users.forEach {
            val result = updateUser(database,it, additionalColumns, directReportsId)
            Logger.i("Update user was successful $result")
            if (result < 1) {
                insertUser(additionalColumns, it, directReportsId)
            }
        }
    }

    @Query("SELECT DISTINCT managerId FROM users WHERE managerId IS NOT NULL AND managerId NOT IN (SELECT id FROM users)")
    abstract fun getUnknownLinks(): List<String>

    @Query("SELECT id FROM users WHERE id IN (:ids)")
    abstract fun getKnown(ids: List<String>): List<String>

    @Query("SELECT * FROM users WHERE id = :id")
    abstract fun getUser(id: String): Flowable<User?>

    @Query("SELECT * FROM users WHERE id = :id")
    abstract fun getUserBlocking(id: String): User?

    @Query("SELECT * FROM users AS u WHERE u.id IN (:ids)")
    abstract fun getUsersBlocking(ids: List<String>): List<User>

    @Query("SELECT EXISTS(SELECT * FROM users WHERE id = :id)")
    abstract fun hasUser(id: String): Boolean

    @Query("DELETE FROM users WHERE id = :id")
    abstract fun deleteUser(id: String)

    @Query("SELECT COUNT(id) > 0 FROM contacts")
    abstract fun hasContactableUsers(): Boolean

    /**
     * Directory entries are users not in contacts, so a user listed in contacts shows up through
     * getContacts or getFavouriteContacts instead.
     */
    @Query(USER_QUERY +
            FROM_USERS_JOIN_MANAGER_JOIN_CONVERSATION +
            """
            WHERE user.id NOT IN (SELECT id FROM contacts)
            """)
    abstract fun getDirectory(): Flowable<List<ContactItem>>

    @Query("SELECT EXISTS(SELECT * FROM contacts)")
    abstract fun hasContacts(): Flowable<Boolean>

    @Query("SELECT EXISTS(SELECT * FROM contacts WHERE isFavourite = 1)")
    abstract fun hasFavouriteContacts(): Flowable<Boolean>

    @Query("SELECT EXISTS(SELECT * FROM users WHERE managerId IS NULL AND isHidden = 0)")
    abstract fun hasKeyContacts(): Flowable<Boolean>

    @Query(USER_QUERY +
            FROM_USERS_JOIN_MANAGER_JOIN_CONVERSATION +
            """
            WHERE user.id IN (SELECT id FROM contacts)
            ORDER BY firstName, secondName
            """)
    abstract fun getContacts(): Flowable<List<ContactItem>>

    @Query(USER_QUERY +
            FROM_USERS_JOIN_MANAGER_JOIN_CONVERSATION +
            """
            WHERE user.id IN (SELECT id FROM contacts WHERE isFavourite = 1)
            ORDER BY firstName, secondName
            """)
    abstract fun getFavouriteContacts(): Flowable<List<ContactItem>>

    /**
     * Key contacts are top-level users: they have no manager, manage no visible non-private user,
     * and are absent from contacts, since the two contact exclusions cover isFavourite 1 and 0.
     * Example: a manager-less user whose only report is hidden is included, but is left out if
     * that report is visible and public. The managerId IS NOT NULL filter matters, because a NULL
     * inside a NOT IN list makes the test unknown for every user and would empty the result.
     */
    @Query(USER_QUERY +
            FROM_USERS_JOIN_MANAGER_JOIN_CONVERSATION +
            """
            WHERE user.managerId IS NULL
            AND user.id NOT IN (
                SELECT users.managerId
                FROM users AS users
                WHERE users.isHidden = 0
                AND users.visibility != 'PRIVATE'
                AND users.managerId IS NOT NULL
            )
            AND user.id NOT IN (
                SELECT favourites.id 
                FROM contacts AS favourites
                WHERE favourites.isFavourite = 1
            )
            AND user.id NOT IN (
                SELECT directory.id 
                FROM contacts AS directory
                WHERE directory.isFavourite = 0
            )
            ORDER BY user.firstName COLLATE NOCASE
        """)
    abstract fun getKeyContacts(): Flowable<List<ContactItem>>

    @Query(USER_QUERY +
            FROM_USERS_JOIN_MANAGER_JOIN_CONVERSATION +
            """
            WHERE user.id IN ((SELECT managerId FROM users WHERE id = (SELECT accountId FROM account_states WHERE isCurrentAccount = 1)))
            """)
    abstract fun getManager() : Flowable<ContactItem>

    @Query(USER_QUERY +
            FROM_USERS_JOIN_MANAGER_JOIN_CONVERSATION +
            """
            WHERE user.id = :id
            """)
    abstract fun getContact(id: String) : Flowable<ContactItem>

    @Query(USER_QUERY +
            FROM_USERS_JOIN_MANAGER_JOIN_CONVERSATION +
            """
            WHERE user.managerId == :userId
            """)
    abstract fun getDirectReports(userId: String) : Flowable<List<ContactItem>>

    @RawQuery
    abstract fun updateUserByQuery(query: SupportSQLiteQuery): Int

    /**
     * Both JSON parameters must be JSON arrays. json_each expands each one into rows, and every
     * user whose id is in either array receives the same manager, chat and page values. Example:
     * jsonData '["a","b"]' with managerJsonData '[]' updates rows a and b and returns 2 if both
     * exist.
     */
    @Query("""
            UPDATE users
            SET managerId = :managerIdData,
                directChatId = :directChatId,
                isFromPage = :isFromPage,
                isFromDirectory = :isFromDirectory,
                isFromFavourites = :isFromFavourites
            WHERE id IN (SELECT value FROM json_each(:jsonData))
               OR id IN (SELECT value FROM json_each(:managerJsonData))
            """)
    abstract fun updateUnknown(jsonData: String, managerJsonData: String, managerIdData: String, directChatId: String, isFromPage: String, isFromDirectory: String, isFromFavourites: String): Int

    /**
     * Sends the User.loadingPlaceholder entity through the normal update-or-insert path with
     * pageKey as its only page column, so the placeholder row carries that page's flag.
     */
    fun updateLoadingState(database: BlinkDatabase, pageKey: User.PageKey, directReportsId: String? = null) =
        updateOrInsertUsers(database, listOf(User.loadingPlaceholder(pageKey, directReportsId)), listOf(pageKey), directReportsId)

    /**
     * Both overloads throw IllegalAccessError, so writes must use updateOrInsertUsers, whose
     * update sets only its listed columns and the page flags named in its keys.
     */
    override fun update(vararg entities: User): Int {
        throw IllegalAccessError("Cannot update users directly use `updateOrInsertUsers`")
    }

    override fun update(entity: User): Int {
        throw IllegalAccessError("Cannot update users directly use `updateOrInsertUsers`")
    }

    /**
     * Flags rows whose isDirty is 0 or 2, and rows already at 1 keep it. deleteDirtyContacts then
     * removes the contacts still at 1 and returns how many went.
     */
    @Query("UPDATE users SET isDirty = 1 WHERE isDirty = 0 OR isDirty = 2")
    abstract fun markContactsDirty()

    @Query("DELETE FROM contacts WHERE isDirty = 1")
    abstract fun deleteDirtyContacts(): Int

    /**
     * Unlike the deleteDirty... queries, the remove... queries drop every matching row whatever
     * its isDirty value.
     */
    @Query("DELETE FROM contacts")
    abstract fun removeContacts()

    @Query("UPDATE users SET isDirty = 1 WHERE isDirty = 0 AND isFromFavourites = 1")
    abstract fun markFavouritesDirty()

    @Query("DELETE FROM contacts WHERE isFavourite = 1 AND isDirty = 1")
    abstract fun deleteDirtyFavourites()

    @Query("DELETE FROM contacts  WHERE isFavourite = 1")
    abstract fun removeFavourites()

    @Query("UPDATE users SET isDirty = 1 WHERE isDirty = 0 AND isFromDirectory = 1")
    abstract fun markDirectoryDirty()

    @Query("DELETE FROM contacts WHERE isFavourite = 0 AND isDirty = 1")
    abstract fun deleteDirtyDirectory()

    @Query("DELETE FROM contacts WHERE isFavourite = 0")
    abstract fun removeDirectory()

    /**
     * isFromDirectReports holds the id of the user whose reports were loaded, as insertUser and
     * updateUser store it, so only that user's reports are flagged.
     */
    @Query("UPDATE users SET isDirty = 1 WHERE isDirty = 0 AND isFromDirectReports = :userId")
    abstract fun markDirectReportsDirty(userId: String)

    @Query("DELETE FROM contacts WHERE directReportsId = :userId AND isDirty = 1")
    abstract fun deleteDirtyDirectReports(userId: String)

    @Query("DELETE FROM contacts WHERE directReportsId = :userId")
    abstract fun removeDirectReports(userId: String)

    /**
     * Removes contacts that no page claims. Each flag counts as unset when it is 0 or NULL,
     * because a bare = 0 test is false for NULL. Example: a row with isFromDirectory NULL and
     * every other flag 0 is deleted. Returns the count removed.
     */
    @Query(
        """DELETE FROM contacts AS u
            WHERE (isFavourite = 0 OR isFavourite IS NULL)
            AND (isFromDirectory = 0 OR isFromDirectory IS NULL)
            AND (isFromDirectReports = 0 OR isFromDirectReports IS NULL)
            AND (isFromFavourites = 0 OR isFromFavourites IS NULL)
    """)
    abstract fun deleteUnreferencedUnknownUsers() : Int

    @Query("UPDATE users SET isDirty = 1")
    abstract fun markAllUsersDirty()

    @Query("UPDATE users SET isDirty = 1 WHERE id IN (:ids)")
    abstract fun markUsersDirty(ids: List<String>)

    /**
     * Copies each page key onto the entity before inserting, so a new row records where it was
     * loaded from, and keys that are not passed leave the entity's own values. A true
     * DirectReportsKey stores directReportsId and a false one stores null. The caller's User
     * object is changed in place.
     */
    private fun insertUser(keys: List<User.PageKey>, user: User, directReportsId: String?) {
        keys.forEach {
            when (it) {
                is User.PageKey.FromPageKey -> user.isFromPage = it.value
                is User.PageKey.DirectoryKey -> user.isFromDirectory = it.value
                is User.PageKey.FavouritesKey -> user.isFromFavourites = it.value
                is User.PageKey.DirectReportsKey -> user.isFromDirectReports = when (it.value) {
                    true -> directReportsId
                    false -> null
                }
            }
        }
        insert(user)
    }

    /**
     * updateUser never writes isHidden, so this flag survives later refreshes. Hidden users fail
     * hasKeyContacts and do not count as reports in getKeyContacts.
     */
    @Query("UPDATE users SET isHidden = 1 WHERE id = :id")
    abstract fun setUserHidden(id: String)

    /**
     * Writes an explicit column list rather than the whole entity, so columns outside it, such as
     * isHidden, and page flags not named in keys keep their stored values. CONFLICT_FAIL makes a
     * constraint violation fail the statement. Returns the number of rows updated for user.id,
     * which is 0 when the user is missing; updateOrInsertUsers turns that 0 into an insert.
     */
    private fun updateUser(database: BlinkDatabase, user: User, keys: List<User.PageKey>, directReportsId: String? = null): Int {
        var result = 0
        database.runInTransaction {
            result = database.openHelper.writableDatabase.update(
                "users", SQLiteDatabase.CONFLICT_FAIL,
                ContentValues().apply {
                    put("companyName", user.companyName)
                    put("firstName", user.firstName)
                    put("secondName", user.secondName)
                    put("description", user.description)
                    put("displayName", user.displayName)
                    put("jobTitle", user.jobTitle)
                    put("profilePhotoId", user.profilePhotoId)
                    put("userPresenceMessage", user.userPresenceMessage)
                    put("userPresenceStatus", user.userPresenceStatus?.value)
                    put("doNotDisturbEnabled", user.doNotDisturbEnabled)
                    // Raw ContentValues bypass Room's type converters, so the do-not-disturb list,
                    // the dates and the activation data are converted by hand.
                    put("doNotDisturbs", DoNotDisturbListConverter().convertDoNotDisturbListToString(user.doNotDisturbs))
                    put("organisationUuid", user.organisationUuid)
                    put("visibility", user.visibility)
                    put("createdAt", DateTimeConverter.dateToTimestamp(user.createdAt))
                    put("updatedAt", DateTimeConverter.dateToTimestamp(user.updatedAt))
                    put("connectable", user.connectable)
                    put("lastActive", user.lastActive)
                    put("timezone", user.timezone)
                    put("initials", user.initials)
                    put("email", user.email)
                    put("skypeName", user.skypeName)
                    put("phoneWork", user.phoneWork)
                    put("phoneMobile", user.phoneMobile)
                    // A null connection writes NULL into all three connection columns, clearing
                    // any stored connection values.
                    put("connectionStatus", user.connection?.connectionStatus)
                    put("directChatId", user.connection?.directChatId)
                    put("relationshipStrength", user.connection?.relationshipStrength)
                    put("connectionString", user.connectionString)
                    put("departmentId", user.departmentId)
                    put("departmentName", user.departmentName)
                    put("locationId", user.locationId)
                    put("locationName", user.locationName)
                    put("managerId", user.managerId)
                    put("isDirty", user.isDirty)
                    put("accountStatus", user.accountStatus)
                    put("activationData", UserActivationDataConverter.toString(user.activationData))
                    put("hasMobileNumber", user.hasMobileNumber)
                    put("compartmentalisedProfile", user.compartmentalisedProfile)
                    put("pronounName", user.pronounName)
                    keys.forEach {
                        when(it) {
                            is User.PageKey.FromPageKey -> put("isFromPage", it.value)
                            is User.PageKey.DirectoryKey -> put("isFromDirectory", it.value)
                            is User.PageKey.FavouritesKey -> put("isFromFavourites", it.value)
                            is User.PageKey.DirectReportsKey -> put("isFromDirectReports", when(it.value)  {
                                true -> directReportsId
                                else -> null
                            })
                        }
                    }
                },
                "id = ?", arrayOf(user.id)
            )
        }
        return result
    }

    companion object {
        /**
         * Joins each user to its manager row and direct-chat conversation, and the LEFT JOINs keep
         * users that lack either. Callers append WHERE and ORDER BY after this text.
         */
        const val FROM_USERS_JOIN_MANAGER_JOIN_CONVERSATION = """
            FROM users user
            LEFT JOIN users manager ON user.managerId = manager.id
            LEFT JOIN conversations ON conversations.id = user.directChatId
        """

        /**
         * displayName and initials fall back in order: the stored value, then the names, then the
         * email. Concatenating with NULL gives NULL. So with displayName and initials NULL,
         * firstName 'Ann' and secondName NULL, displayName skips the NULL pair and becomes 'Ann',
         * while initials falls through to the first letter of the email. isFavourite comes from
         * the direct-chat conversation, the manager columns come from the manager alias, and
         * pronounName is exposed as pronouns.
         */
        const val USER_QUERY = """SELECT
            user.id,
            user.companyName,
            user.firstName,
            user.secondName,
            coalesce(user.displayName, user.firstName || ' ' || user.secondName, user.firstName, user.secondName, user.email)                 AS displayName,
            user.jobTitle,
            user.profilePhotoId,
            user.organisationUuid,
            user.isFromFavourites,
            user.visibility,
            user.createdAt,
            conversations.isFavourite,
            user.updatedAt,
            user.connectable,
            user.lastActive,
            user.timezone,
            coalesce(user.initials, rtrim(substr(user.firstName, 1, 1) || substr(user.secondName, 1, 1)), substr(user.email, 1, 1)) AS initials,
            user.email,
            user.skypeName,
            user.phoneWork,
            user.phoneMobile,
            user.connectionString,
            user.connectionStatus,
            user.departmentId,
            user.departmentName,
            user.locationId,
            user.locationName,
            user.managerId,
            user.description,
            user.userPresenceStatus,
            user.userPresenceMessage,
            user.doNotDisturbs,
            user.doNotDisturbEnabled,
            coalesce(manager.displayName, manager.firstName || ' ' || manager.secondName, manager.firstName, manager.secondName, manager.email)  as managerDisplayName,
            manager.profilePhotoId AS managerProfilePhotoId,
            manager.directChatId AS managerDirectChatId,
            user.directChatId,
            user.relationshipStrength,
            user.accountStatus,
            user.activationData,
            user.hasMobileNumber,
            user.compartmentalisedProfile,
            user.pronounName as pronouns
        """
    }
}
