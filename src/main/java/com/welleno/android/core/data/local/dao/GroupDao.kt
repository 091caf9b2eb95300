/*
 * Room accessors for groups: upserts, single and filtered reads, membership flags, and
 * identifier-scoped deletes and dirty marks. A group belongs to an identifier through
 * group_state_meta, joined on the group id, and several queries use that join to scope their
 * results.
 */
package com.welleno.android.core.data.local.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import com.welleno.android.core.data.model.ui.groups.GroupItem
import app.group.Group
import io.reactivex.Flowable

@Dao
abstract class GroupDao : BlinkDao<Group>() {

    /**
     * Update first, then insert only when the update changed no row. Each group runs as its own
     * statements with no surrounding transaction, so a failure partway leaves the earlier groups
     * written.
     */
    fun updateOrInsertGroups(groups: List<Group>) {
        groups.forEach { group ->
            if (update(group) < 1) {
                insert(group)
            }
        }
    }

    @Query("SELECT * FROM groups WHERE id = :id")
    abstract fun getGroupBlocking(id: String): Group?

    @Query("SELECT id, name, memberIds, removed, isDefaultGroup, isAnnouncableBy FROM groups WHERE id = :id")
    abstract fun getGroup(id: String): Flowable<GroupItem>

    @Query(
        "SELECT EXISTS (\n" +
            "            SELECT 1\n" +
            "            FROM group_state_meta\n" +
            "                     INNER JOIN groups ON group_state_meta.id = groups.id\n" +
            "            WHERE isMember = 1\n" +
            "              AND isDefaultGroup = 1 \n" +
            "        )",
    )
    abstract fun hasMemberInDefaultGroups(): Boolean

    /**
     * Removes the groups that have a meta row for identifier, including groups that other
     * identifiers also reference. It finds them through group_state_meta, so it must run before
     * GroupStateMetaDao deletes that identifier's meta rows.
     */
    @Query("DELETE FROM groups WHERE id in (SELECT group_state_meta.id from group_state_meta WHERE identifier = :identifier)")
    @Transaction
    abstract fun deleteForIdentifier(identifier: String)

    /**
     * With OR ABORT, a constraint violation undoes this statement's changes and raises the error;
     * an unknown groupId updates nothing.
     */
    @Query("UPDATE OR ABORT groups SET isMember = :isMember WHERE id = :groupId")
    abstract fun setIsMember(groupId: String, isMember: Boolean)

    /**
     * Clears _updatedAt on every group; markDirtyForIdentifier does the same only for groups
     * linked to one identifier.
     */
    @Query("UPDATE groups SET _updatedAt = NULL")
    abstract fun markTableDirty()

    @Query(
        "UPDATE groups \n" +
            "SET _updatedAt = NULL \n" +
            "WHERE id IN (SELECT groups.id \n" +
            "FROM groups \n" +
            "            INNER JOIN group_state_meta \n" +
            "            ON group_state_meta.id = groups.id \n" +
            "            WHERE identifier = :identifier)",
    )
    abstract fun markDirtyForIdentifier(identifier: String)

    /**
     * Case-insensitive substring match on name: filter "ops" matches "DevOps", an empty filter
     * matches every named group, and % or _ in filter act as wildcards.
     */
    @Query(
        "SELECT `groups`.id, name, memberIds, removed, isDefaultGroup, isAnnouncableBy, isMember \n" +
            "FROM `groups` \n" +
            "INNER JOIN group_state_meta \n" +
            "on `groups`.id = group_state_meta.id \n" +
            "WHERE group_state_meta.identifier = :identifier AND lower(name) LIKE '%' || lower(:filter) || '%'",
    )
    abstract fun groups(identifier: String, filter: String): Flowable<List<GroupItem>>

    @Query(
        "SELECT `groups`.* FROM `groups` \n" +
            "INNER JOIN group_state_meta \n" +
            "on `groups`.id = group_state_meta.id \n" +
            "WHERE group_state_meta.identifier = :identifier",
    )
    abstract fun groupEntities(identifier: String): Flowable<List<Group>>

    /**
     * Returns only default groups that have at least one meta row, under any identifier.
     */
    @Query(
        "SELECT `groups`.* FROM `groups` \n" +
            "INNER JOIN group_state_meta \n" +
            "on `groups`.id = group_state_meta.id \n" +
            "WHERE isDefaultGroup = 1",
    )
    abstract fun defaultGroups(): Flowable<List<Group>>

    @Query("SELECT EXISTS(SELECT * FROM `groups` WHERE id=:id)")
    abstract fun hasGroup(id: String): Boolean?

    @Query(
        value = "SELECT EXISTS(\n" +
            "            SELECT 1\n" +
            "            FROM `groups`\n" +
            "                     JOIN group_state_meta on `groups`.id = group_state_meta.id\n" +
            "            WHERE identifier = :identifier)",
    )
    abstract fun hasGroupsForIdentifier(identifier: String): Flowable<Boolean>
}
