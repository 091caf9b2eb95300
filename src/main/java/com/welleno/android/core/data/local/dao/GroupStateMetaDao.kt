/*
 * Maintains group_state_meta rows, either removing one identifier's rows while reporting how many
 * there were, or removing rows by group id.
 */
package com.welleno.android.core.data.local.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.RawQuery
import androidx.room.Transaction
import com.welleno.android.core.data.model.ui.groups.GroupQuery
import app.group.GroupStateMeta
import androidx.sqlite.db.SupportSQLiteQuery
import androidx.sqlite.db.SimpleSQLiteQuery

@Dao
abstract class GroupStateMetaDao : BlinkDao<GroupStateMeta>() {

    @RawQuery
    abstract fun deleteForGroupQuery(query: SupportSQLiteQuery): Int

    @Transaction
    open fun deleteForGroupQuery(groupQuery: GroupQuery): Int {
        val count = deleteForGroupQuery(
            SimpleSQLiteQuery(
                "SELECT COUNT(*) FROM group_state_meta WHERE identifier = ?",
                arrayOf(groupQuery.identifier),
            ),
        )
        // The return value here is ignored; the result comes from the count above.
        deleteForGroupQuery(
            SimpleSQLiteQuery(
                "\n" +
                    "            DELETE FROM group_state_meta\n" +
                    "            WHERE identifier = ?\n            ",
                arrayOf(groupQuery.identifier),
            ),
        )
        return count
    }

    @Query("DELETE FROM group_state_meta WHERE id = :id")
    abstract fun deleteForGroupId(id: String): Int
}
