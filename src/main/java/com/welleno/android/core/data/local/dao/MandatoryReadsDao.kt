/*
 * Reads and maintains mandatory reads, which have two sources: per-user read records in
 * mandatory_reads_users and the mandatory_reads table with its own read state. The folder listings
 * take non-folder rows tagged 'mandatoryReads' in folder_state_meta, join them with each source
 * and merge the results with UNION. mandatory_reads is kept current by mark and sweep. markDirty
 * flags every row, any row still flagged when deleteDirty runs is removed, and the latest-clean
 * queries skip flagged rows.
 */
package com.welleno.android.core.data.local.dao

import androidx.room.Dao
import androidx.room.Query
import com.welleno.android.core.data.model.entity.folder.MandatoryReadsEntity
import com.welleno.android.core.data.model.ui.folder.Folder
import io.reactivex.Flowable

@Dao
abstract class MandatoryReadsDao : BlinkDao<MandatoryReadsEntity>() {

    @Query("SELECT * FROM mandatory_reads WHERE id = :id")
    abstract fun getMandatoryRead(id: String): MandatoryReadsEntity?

    @Query(
        "SELECT folders.*, mandatory_reads_users.reads AS markedReadAt \n" +
            "\t\t\tFROM folder_state_meta \n" +
            "\t\t\tINNER JOIN folders ON folders.id = folder_state_meta.id \n" +
            "\t\t\tINNER JOIN mandatory_reads_users ON folders.id = mandatory_reads_users.assignmentId AND mandatory_reads_users.userId = (SELECT id FROM users) \n" +
            "\t\t\tWHERE folder_state_meta.identifier = \"mandatoryReads\" AND folders.isFolder = 0 \n" +
            "\t\t\tUNION SELECT folders.*, mandatory_reads.mandatoryReadUserState_markedReadAt AS markedReadAt \n" +
            "\t\t\tFROM folder_state_meta \n" +
            "\t\t\tINNER JOIN folders ON folders.id = folder_state_meta.id \n" +
            "\t\t\tINNER JOIN mandatory_reads ON folders.id = mandatory_reads.id \n" +
            "\t\t\tWHERE folder_state_meta.identifier = \"mandatoryReads\"\n" +
            "\t\t\t\tAND folders.isFolder = 0 ORDER BY IFNULL(markedReadAt, \"0\") ASC, createdAt DESC",
    )
    /**
     * The current user's id comes from the scalar subquery on users, which SQLite answers with the
     * first row. UNION drops only rows that are identical in every column, so a folder whose read
     * time differs between the two sources appears twice. Null read times sort as the text "0",
     * ahead of stored read times greater than that, and newer createdAt comes first after that.
     */
    abstract fun getMandatoryReads(): Flowable<List<Folder>?>

    @Query(
        "SELECT folders.*, mandatory_reads_users.reads AS markedReadAt \n" +
            "FROM folder_state_meta \n" +
            "INNER JOIN folders ON folders.id = folder_state_meta.id \n" +
            "INNER JOIN mandatory_reads_users ON folders.id = mandatory_reads_users.assignmentId AND mandatory_reads_users.userId = (SELECT id FROM users) \n" +
            "WHERE folder_state_meta.identifier = \"mandatoryReads\" AND folders.isFolder = 0 AND markedReadAt IS NULL \n" +
            "UNION SELECT folders.*, mandatory_reads.mandatoryReadUserState_markedReadAt AS markedReadAt \n" +
            "FROM folder_state_meta \n" +
            "INNER JOIN folders ON folders.id = folder_state_meta.id \n" +
            "INNER JOIN mandatory_reads ON folders.id = mandatory_reads.id \n" +
            "WHERE folder_state_meta.identifier = \"mandatoryReads\" AND \n" +
            "folders.isFolder = 0 AND markedReadAt IS NULL \n",
    )
    /**
     * Uses the same two sources as getMandatoryReads, keeps only rows whose read time is null, and
     * leaves them unsorted.
     */
    abstract fun getUnreadMandatoryReads(): Flowable<List<Folder?>>

    /**
     * WHERE 1 matches every row, flagging the whole table for the sweep done by deleteDirty.
     */
    @Query("UPDATE mandatory_reads SET isDirty = 1 WHERE 1")
    abstract fun markDirty()

    @Query("DELETE FROM mandatory_reads WHERE id = :id")
    abstract fun delete(id: String): Int

    /**
     * Removes the rows still flagged since markDirty and returns how many were removed.
     */
    @Query("DELETE FROM mandatory_reads WHERE isDirty")
    abstract fun deleteDirty(): Int

    /**
     * Writes only mandatory_reads; a matching mandatory_reads_users row keeps its reads value, so
     * the item still counts as unread through that source.
     */
    @Query("UPDATE mandatory_reads SET mandatoryReadUserState_markedReadAt = :readAt WHERE id = :id")
    abstract fun updateReadAt(id: String, readAt: String)

    /**
     * Picks one row: non-loading first, then unpaused (null pausedAt), then unread, then the most
     * recent read time, then the newest createdAt. Example: if two clean, unpaused, unread rows
     * differ only in createdAt, the later one wins. Dirty rows are never chosen.
     */
    @Query("SELECT * FROM mandatory_reads WHERE isDirty = 0 ORDER BY isLoading ASC, mandatoryReadState_pausedAt ISNULL DESC, mandatoryReadUserState_markedReadAt ISNULL DESC, mandatoryReadUserState_markedReadAt DESC,  mandatoryReadState_createdAt DESC LIMIT 1")
    abstract fun latestCleanMandatoryRead(): Flowable<MandatoryReadsEntity?>

    /**
     * Same selection, run on the calling thread; returns null when no clean row exists.
     */
    @Query("SELECT * FROM mandatory_reads WHERE isDirty = 0 ORDER BY isLoading ASC, mandatoryReadState_pausedAt ISNULL DESC, mandatoryReadUserState_markedReadAt ISNULL DESC, mandatoryReadUserState_markedReadAt DESC,  mandatoryReadState_createdAt DESC LIMIT 1")
    abstract fun latestCleanMandatoryReadBlocking(): MandatoryReadsEntity?

    @Query("SELECT EXISTS(SELECT 1 FROM folder_state_meta WHERE identifier='mandatoryReads')")
    abstract fun hasMandatoryReads(): Flowable<Boolean>

    /**
     * UNION of the unread ids of both sources, counted once each: a mandatory read is stored in
     * both tables, so summing the two counts would count it twice.
     */
    @Query("SELECT COUNT(*) FROM (SELECT folders.id AS id\n            FROM folders \n            INNER JOIN folder_state_meta ON folders.id = folder_state_meta.id \n            INNER JOIN mandatory_reads_users ON folders.id = mandatory_reads_users.assignmentId AND mandatory_reads_users.userId = (SELECT id FROM users)\n            WHERE folder_state_meta.identifier = \"mandatoryReads\" AND\n            folders.isFolder = 0 AND mandatory_reads_users.reads IS NULL \n            UNION \n            SELECT mandatory_reads.id AS id \n            FROM folder_state_meta \n            INNER JOIN folders ON folders.id = folder_state_meta.id \n            INNER JOIN mandatory_reads ON folders.id = mandatory_reads.id\n            WHERE folder_state_meta.identifier = \"mandatoryReads\" AND \n            folders.isFolder = 0 AND mandatory_reads.mandatoryReadUserState_markedReadAt IS NULL \n            )")
    abstract fun unreadMandatoryReadCount(): Flowable<Int?>

    companion object {

        // Holds the same SQL as the two latest-clean queries.
        const val LATEST_CLEAN_MANDATORY_READ =
            "\n" +
                "            SELECT *\n" +
                "                FROM mandatory_reads\n" +
                "                WHERE isDirty = 0\n" +
                "                ORDER BY isLoading ASC,\n" +
                "                mandatoryReadState_pausedAt ISNULL DESC,\n" +
                "                mandatoryReadUserState_markedReadAt ISNULL DESC,\n" +
                "                mandatoryReadUserState_markedReadAt DESC,\n" +
                "                mandatoryReadState_createdAt DESC\n" +
                "                LIMIT 1\n" +
                "        "
    }
}
