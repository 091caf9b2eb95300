/*
 * Reads folder rows from Room as observable Folder lists and single entities, and prunes folders
 * that no identifier references any more. The child listing is assembled from the companion
 * fragments: base supplies the 23 shared columns and ends in a comma, and each fragment appends
 * seven more ending with sectionDisplayIndex, so every UNION ALL arm has the same 30 columns in
 * the same order. The root and suggested listings inline that same column layout. Each builder
 * wraps its SQL and bind values in a SimpleSQLiteQuery and hands it to the abstract raw
 * getFolders, which maps rows to Folder by column name. A folder belongs to a listing through its
 * folder_state_meta row, joined on the folder id and filtered by identifier.
 */
package com.welleno.android.core.data.local.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.RawQuery
import androidx.room.Transaction
import com.welleno.android.core.data.model.entity.folder.FolderEntity
import com.welleno.android.core.data.model.entity.folder.FolderQuery
import com.welleno.android.core.data.model.ui.folder.Folder
import io.reactivex.Flowable
import androidx.sqlite.db.SupportSQLiteQuery
import androidx.sqlite.db.SimpleSQLiteQuery

/**
 * Room generates the bodies of the abstract members; the concrete builders here only prepare SQL
 * and delegate to them.
 */
@Dao
abstract class FolderDao : BlinkDao<FolderEntity>() {

    // Children of the parent folder, plus the parent's default child content as an extra row
    fun getFolders(query: FolderQuery): Flowable<List<Folder>> {
        // There are two arms joined by UNION ALL. The first takes children of parentId whose
        // folder_state_meta row carries identifier. The second takes the parent folder itself,
        // without checking folder_state_meta, relabelled with its defaultChildContent as content
        // and isDefaultChildContent = 1. That arm is wrapped in SELECT * FROM (...) so LIMIT 1
        // applies to it alone, since in SQLite a bare LIMIT on a compound select limits the whole
        // result; the final ORDER BY then sorts the merged rows. The three ? are bound in order
        // parentId, identifier, parentId. Example: parent p with defaultChildContent set and two
        // children under identifier h yields three rows, with the default row ahead of both
        // children when all share the same isLoading.
        return getFolders(
            SimpleSQLiteQuery(
                "$folderItemQuery \n" +
                    "        WHERE parentId = ?\n" +
                    "        AND folder_state_meta.identifier = ?\n" +
                    "        UNION ALL\n" +
                    "        SELECT * FROM (\n" +
                    "            $defaultItemQuery" +
                    " WHERE folders.id = ? \n" +
                    "            AND defaultChildContent IS NOT NULL LIMIT 1\n" +
                    "        )\n" +
                    "        ORDER BY isLoading ASC, \n" +
                    "                             isDefaultChildContent DESC, \n" +
                    "                             sectionDisplayIndex ASC, \n" +
                    "                             sectionId ASC, \n" +
                    "                             isFolder DESC,\n" +
                    "                             name COLLATE NOCASE",
                arrayOf(query.parentId, query.identifier, query.parentId),
            ),
        )
    }

    // Top-level folders followed by the quick links
    fun getRootFolders(query: FolderQuery): Flowable<List<Folder>> {
        // The two arms have the same column text as folderItemQuery and quickLinksQuery. The first
        // takes top-level rows (parentId IS NULL) scoped by identifier; the second takes rows with
        // isQuickLink = 1 scoped by quickLinkIdentifier, bound in that order. Quick-link rows are
        // relabelled into the section 'quick-links' named 'Quick Links'. Ordering puts non-loading
        // rows first, then quick-link rows (fromQuickLinks 1) ahead of top-level ones, with quick
        // links ordered by quickLinkOrder and null read as 0. A top-level folder that is also a
        // quick link in its scope appears once per arm, since UNION ALL keeps both rows. Filtering
        // on folder_state_meta.identifier drops folders without a meta row despite the LEFT JOIN.
        return getFolders(
            SimpleSQLiteQuery(
                "   \n" +
                    "   \n" +
                    "   SELECT folders.id           AS id,\n" +
                    "          folders.name         AS name,\n" +
                    "          folders.mandatoryReadState_createdAt,\n" +
                    "          folders.mandatoryReadState_pausedAt,\n" +
                    "          folders.mandatoryReadState_confirmationAction,\n" +
                    "          folders.mandatoryReadUserState_markedReadAt,\n" +
                    "          folders.isFolder AS isFolder,\n" +
                    "          folders.groupIds AS groupIds,\n" +
                    "          folders.createdAt    AS createdAt,\n" +
                    "          folders.updatedAt    AS updatedAt,\n" +
                    "          folders.parentId AS parentId,\n" +
                    "          folders.profilePhotoId   AS profilePhotoId,\n" +
                    "          folders.breadcrumbs  AS breadcrumbs,\n" +
                    "          folders.groupName    AS groupName,\n" +
                    "          folders.creatorId    AS creatorId,\n" +
                    "          folders.creatorName  AS creatorName,\n" +
                    "          folders.organisationId   AS organisationId,\n" +
                    "          folders.isQuickLink  AS isQuickLink,\n" +
                    "          folders.samlConfigId AS samlConfigId,\n" +
                    "          folders.defaultChildContent  AS defaultChildContent,\n" +
                    "          folders.serviceMetadata AS serviceMetadata,\n" +
                    "          folders.isLoading    AS isLoading,\n" +
                    "          folders.viewOnly as viewOnly, \n" +
                    "\n" +
                    "          folders.content        AS content,\n" +
                    "          folders.sectionId      AS sectionId,\n" +
                    "          0                      AS quickLinkOrder,\n" +
                    "          0                      AS fromQuickLinks,\n" +
                    "          0                      AS isDefaultChildContent,\n" +
                    "          sections.name          AS sectionName,\n" +
                    "          sections.displayIndex  AS sectionDisplayIndex\n" +
                    "   FROM folders\n" +
                    "            LEFT JOIN sections ON folders.sectionId = sections.id\n" +
                    "            LEFT JOIN folder_state_meta ON folders.id = folder_state_meta.id\n" +
                    "WHERE parentId IS NULL AND folder_state_meta.identifier = ?\n" +
                    "       UNION ALL \n" +
                    "       \n" +
                    "   \n" +
                    "   SELECT folders.id           AS id,\n" +
                    "          folders.name         AS name,\n" +
                    "          folders.mandatoryReadState_createdAt,\n" +
                    "          folders.mandatoryReadState_pausedAt,\n" +
                    "          folders.mandatoryReadState_confirmationAction,\n" +
                    "          folders.mandatoryReadUserState_markedReadAt,\n" +
                    "          folders.isFolder AS isFolder,\n" +
                    "          folders.groupIds AS groupIds,\n" +
                    "          folders.createdAt    AS createdAt,\n" +
                    "          folders.updatedAt    AS updatedAt,\n" +
                    "          folders.parentId AS parentId,\n" +
                    "          folders.profilePhotoId   AS profilePhotoId,\n" +
                    "          folders.breadcrumbs  AS breadcrumbs,\n" +
                    "          folders.groupName    AS groupName,\n" +
                    "          folders.creatorId    AS creatorId,\n" +
                    "          folders.creatorName  AS creatorName,\n" +
                    "          folders.organisationId   AS organisationId,\n" +
                    "          folders.isQuickLink  AS isQuickLink,\n" +
                    "          folders.samlConfigId AS samlConfigId,\n" +
                    "          folders.defaultChildContent  AS defaultChildContent,\n" +
                    "          folders.serviceMetadata AS serviceMetadata,\n" +
                    "          folders.isLoading    AS isLoading,\n" +
                    "          folders.viewOnly as viewOnly, \n" +
                    "\n" +
                    "           folders.content                    AS content,\n" +
                    "           'quick-links'                         AS sectionId,\n" +
                    "           IFNULL(folders.quickLinkOrder, 0)  AS quickLinkOrder,\n" +
                    "           1                                     AS fromQuickLinks,\n" +
                    "           0                                     AS isDefaultChildContent,\n" +
                    "           'Quick Links'                         AS sectionName,\n" +
                    "           0                                     AS sectionDisplayIndex\n" +
                    "       FROM folders\n" +
                    "        LEFT JOIN folder_state_meta ON folders.id = folder_state_meta.id\n" +
                    "        WHERE isQuickLink = 1\n" +
                    "\n" +
                    "       AND folder_state_meta.identifier = ?\n" +
                    "       ORDER BY isLoading ASC,\n" +
                    "               fromQuickLinks DESC,\n" +
                    "               quickLinkOrder ASC, \n" +
                    "               organisationId ASC, \n" +
                    "               sectionDisplayIndex ASC, \n" +
                    "               sectionId ASC, \n" +
                    "               isFolder DESC, \n" +
                    "               name COLLATE NOCASE ",
                arrayOf(query.identifier, query.quickLinkIdentifier),
            ),
        )
    }

    /**
     * Lists every folder tagged with query.suggestedHubIdentifier regardless of parent, in the
     * order stored on its folder_state_meta row.
     */
    fun getSuggestedFolders(query: FolderQuery): Flowable<List<Folder>> {
        // The column layout equals folderItemQuery, so rows map to Folder the same way. After
        // isLoading, folder_state_meta.orderIndex alone sets the order, so rows with equal
        // orderIndex have no defined relative order. The identifier filter keeps only folders that
        // have a matching meta row.
        return getFolders(
            SimpleSQLiteQuery(
                "   \n" +
                    "   \n" +
                    "   SELECT folders.id           AS id,\n" +
                    "          folders.name         AS name,\n" +
                    "          folders.mandatoryReadState_createdAt,\n" +
                    "          folders.mandatoryReadState_pausedAt,\n" +
                    "          folders.mandatoryReadState_confirmationAction,\n" +
                    "          folders.mandatoryReadUserState_markedReadAt,\n" +
                    "          folders.isFolder AS isFolder,\n" +
                    "          folders.groupIds AS groupIds,\n" +
                    "          folders.createdAt    AS createdAt,\n" +
                    "          folders.updatedAt    AS updatedAt,\n" +
                    "          folders.parentId AS parentId,\n" +
                    "          folders.profilePhotoId   AS profilePhotoId,\n" +
                    "          folders.breadcrumbs  AS breadcrumbs,\n" +
                    "          folders.groupName    AS groupName,\n" +
                    "          folders.creatorId    AS creatorId,\n" +
                    "          folders.creatorName  AS creatorName,\n" +
                    "          folders.organisationId   AS organisationId,\n" +
                    "          folders.isQuickLink  AS isQuickLink,\n" +
                    "          folders.samlConfigId AS samlConfigId,\n" +
                    "          folders.defaultChildContent  AS defaultChildContent,\n" +
                    "          folders.serviceMetadata AS serviceMetadata,\n" +
                    "          folders.isLoading    AS isLoading,\n" +
                    "          folders.viewOnly as viewOnly, \n" +
                    "\n" +
                    "          folders.content        AS content,\n" +
                    "          folders.sectionId      AS sectionId,\n" +
                    "          0                      AS quickLinkOrder,\n" +
                    "          0                      AS fromQuickLinks,\n" +
                    "          0                      AS isDefaultChildContent,\n" +
                    "          sections.name          AS sectionName,\n" +
                    "          sections.displayIndex  AS sectionDisplayIndex\n" +
                    "   FROM folders\n" +
                    "            LEFT JOIN sections ON folders.sectionId = sections.id\n" +
                    "            LEFT JOIN folder_state_meta ON folders.id = folder_state_meta.id\n" +
                    "WHERE folder_state_meta.identifier = ?\n" +
                    "       ORDER BY isLoading ASC,\n" +
                    "                folder_state_meta.orderIndex ASC",
                arrayOf(query.suggestedHubIdentifier),
            ),
        )
    }

    /**
     * This is the single sink for the composed queries. Room cannot analyse raw SQL at compile
     * time, so observedEntities names the table to watch: the Flowable re-runs the query when
     * FolderEntity's table changes. Writes that touch only sections or folder_state_meta do not
     * trigger a new emission. Columns are matched to Folder by name, which is why every arm
     * aliases its columns to the same names.
     */
    @RawQuery(observedEntities = [FolderEntity::class])
    abstract fun getFolders(query: SupportSQLiteQuery): Flowable<List<Folder>>

    /**
     * Runs on the calling thread and returns null when no row has this id.
     */
    @Query("SELECT * FROM folders WHERE id=:id")
    abstract fun getFolderBlocking(id: String): FolderEntity?

    @Query("SELECT * FROM folders")
    abstract fun fetchAll(): Flowable<List<FolderEntity>>

    /**
     * Selects only the 23 base columns; the content, section and quick-link columns that the
     * listing queries add are not part of this result.
     */
    @Query(
        value = "SELECT folders.id                                      as id,\n" +
            "               folders.name                                    as name,\n" +
            "               folders.mandatoryReadState_createdAt,\n" +
            "               folders.mandatoryReadState_pausedAt,\n" +
            "               folders.mandatoryReadState_confirmationAction,\n" +
            "               folders.mandatoryReadUserState_markedReadAt,\n" +
            "               folders.isFolder                                as isFolder,\n" +
            "               folders.groupIds                                as groupIds,\n" +
            "               folders.createdAt                               as createdAt,\n" +
            "               folders.updatedAt                               as updatedAt,\n" +
            "               folders.parentId                                as parentId,\n" +
            "               folders.profilePhotoId                          as profilePhotoId,\n" +
            "               folders.breadcrumbs                             as breadcrumbs,\n" +
            "               folders.groupName                               as groupName,\n" +
            "               folders.creatorId                               as creatorId,\n" +
            "               folders.creatorName                             as creatorName,\n" +
            "               folders.organisationId                          as organisationId,\n" +
            "               folders.isQuickLink                             as isQuickLink,\n" +
            "               folders.samlConfigId                            as samlConfigId,\n" +
            "               folders.defaultChildContent                     as defaultChildContent,\n" +
            "               folders.serviceMetadata                         as serviceMetadata,\n" +
            "               folders.isLoading                               as isLoading,\n" +
            "               folders.viewOnly                                as viewOnly \n" +
            "        from folders " +
            "        where id = :id",
    )
    /**
     * With Room's RxJava support, a Flowable of a non-null type emits nothing while the row is
     * absent, and emits again each time the folders table changes.
     */
    abstract fun getFolder(id: String): Flowable<Folder>

    /**
     * EXISTS yields 0 or 1, read back as false or true; the query runs on the calling thread.
     */
    @Query("SELECT EXISTS(SELECT 1 FROM folders WHERE id = :id)")
    abstract fun hasFolder(id: String): Boolean

    /**
     * True when at least one folder is linked to identifier through folder_state_meta; the inner
     * JOIN ignores meta rows whose folder is gone, and the Flowable re-emits as either table
     * changes.
     */
    @Query(
        value = "SELECT EXISTS(\n" +
            "            SELECT 1\n" +
            "            FROM folders\n" +
            "                     JOIN folder_state_meta on folders.id = folder_state_meta.id\n" +
            "            WHERE identifier = :identifier)",
    )
    abstract fun hasFoldersForIdentifier(identifier: String): Flowable<Boolean>

    /**
     * Removes every folder that no folder_state_meta row points at, whatever the identifier, so
     * meta rows must already exist for all folders to keep before this runs. Returns the number of
     * folders deleted.
     */
    @Transaction
    @Query(
        value = "DELETE FROM folders\n" +
            "        WHERE id NOT IN (SELECT folders.id\n" +
            "        FROM folders\n" +
            "        INNER JOIN folder_state_meta ON folders.id = folder_state_meta.id)",
    )
    abstract fun cleanupDeletedFolders(): Int

    /**
     * Returns the number of rows removed, 0 when the id is absent.
     */
    @Query("DELETE FROM folders WHERE id = :id")
    abstract fun delete(id: String): Int

    /**
     * These fragments are joined at compile time; they can be const because each template uses
     * only other const strings.
     */
    companion object {

        /**
         * Shared column list for every listing arm. It ends with a trailing comma, so it is valid
         * only with one of the fragments below appended, each of which supplies the remaining
         * seven columns.
         */
        const val base =
            "\n" +
                "            SELECT folders.id           AS id,\n" +
                "                   folders.name         AS name,\n" +
                "                   folders.mandatoryReadState_createdAt,\n" +
                "                   folders.mandatoryReadState_pausedAt,\n" +
                "                   folders.mandatoryReadState_confirmationAction,\n" +
                "                   folders.mandatoryReadUserState_markedReadAt,\n" +
                "                   folders.isFolder AS isFolder,\n" +
                "                   folders.groupIds AS groupIds,\n" +
                "                   folders.createdAt    AS createdAt,\n" +
                "                   folders.updatedAt    AS updatedAt,\n" +
                "                   folders.parentId AS parentId,\n" +
                "                   folders.profilePhotoId   AS profilePhotoId,\n" +
                "                   folders.breadcrumbs  AS breadcrumbs,\n" +
                "                   folders.groupName    AS groupName,\n" +
                "                   folders.creatorId    AS creatorId,\n" +
                "                   folders.creatorName  AS creatorName,\n" +
                "                   folders.organisationId   AS organisationId,\n" +
                "                   folders.isQuickLink  AS isQuickLink,\n" +
                "                   folders.samlConfigId AS samlConfigId,\n" +
                "                   folders.defaultChildContent  AS defaultChildContent,\n" +
                "                   folders.serviceMetadata AS serviceMetadata,\n" +
                "                   folders.isLoading    AS isLoading,\n" +
                "                   folders.viewOnly as viewOnly, \n" +
                "        "

        /**
         * Ordinary folder rows with their real content and section. The LEFT JOIN on sections
         * leaves sectionName and sectionDisplayIndex null for folders without a section. There is
         * no WHERE, so callers append their own filter, and the folder_state_meta join lets that
         * filter name folder_state_meta.identifier.
         */
        const val folderItemQuery =
            "\n            $base\n" +
                "                   folders.content        AS content,\n" +
                "                   folders.sectionId      AS sectionId,\n" +
                "                   0                      AS quickLinkOrder,\n" +
                "                   0                      AS fromQuickLinks,\n" +
                "                   0                      AS isDefaultChildContent,\n" +
                "                   sections.name          AS sectionName,\n" +
                "                   sections.displayIndex  AS sectionDisplayIndex\n" +
                "            FROM folders\n" +
                "                     LEFT JOIN sections ON folders.sectionId = sections.id\n" +
                "                     LEFT JOIN folder_state_meta ON folders.id = folder_state_meta.id\n" +
                "        "

        /**
         * Recasts a folder's defaultChildContent as the row's content and flags it with
         * isDefaultChildContent = 1, with an empty section name and index 0. It joins nothing, so
         * a caller's WHERE may name only folders columns.
         */
        const val defaultItemQuery =
            "\n            $base\n" +
                "                   folders.defaultChildContent  AS content,\n" +
                "                   folders.sectionId            AS sectionId,\n" +
                "                   0                            AS quickLinkOrder,\n" +
                "                   0                            AS fromQuickLinks,\n" +
                "                   1                            AS isDefaultChildContent,\n" +
                "                   ''                           AS sectionName,\n" +
                "                   0                            AS sectionDisplayIndex\n" +
                "            FROM folders             \n" +
                "        "

        /**
         * Quick-link rows relabelled into a fixed 'quick-links' section, with a null
         * quickLinkOrder read as 0. The fragment already ends in WHERE isQuickLink = 1, so callers
         * extend the filter with AND rather than WHERE.
         */
        const val quickLinksQuery =
            "\n            $base\n" +
                "                    folders.content                    AS content,\n" +
                "                    'quick-links'                         AS sectionId,\n" +
                "                    IFNULL(folders.quickLinkOrder, 0)  AS quickLinkOrder,\n" +
                "                    1                                     AS fromQuickLinks,\n" +
                "                    0                                     AS isDefaultChildContent,\n" +
                "                    'Quick Links'                         AS sectionName,\n" +
                "                    0                                     AS sectionDisplayIndex\n" +
                "                FROM folders\n" +
                "                 LEFT JOIN folder_state_meta ON folders.id = folder_state_meta.id\n" +
                "                 WHERE isQuickLink = 1\n" +
                "        "
    }
}
