package com.welleno.android.core.data.local

import s4.Migration
import v4.SupportSQLiteDatabase

// Each migration is a fixed list of SQL statements that rebuild or extend the local tables.
object DatabaseMigration {
    /**
     * Rebuilds four tables by creating a copy, moving the rows over, dropping the old table and
     * renaming the copy. SQLite's ALTER TABLE cannot change a primary key or a column constraint,
     * so this is the only way to change those. Within each region the order create, copy, drop,
     * rename must be kept.
     */
    val MIGRATION_111_112 = object : Migration(111, 112) {
        override fun migrate(database: SupportSQLiteDatabase) {
            //region feed_event_state_meta

            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `feed_event_state_meta_tmp` (" +
                    "`orderIndex` INTEGER NOT NULL, " +
                    "`eventId` TEXT NOT NULL, " +
                    "`identifier` TEXT NOT NULL, " +
                    "`persistFilter` INTEGER NOT NULL, " +
                    "PRIMARY KEY(`orderIndex`, `eventId`, `identifier`, `persistFilter`))"
            )

            // Every copied row gets persistFilter 0, so rows that existed before this migration
            // all fall into the same persistFilter group. A plain INSERT aborts the whole
            // migration on the first duplicate of the new four-column key. Adding a column to the
            // SELECT means adding one in the same position to the column list above, because
            // values are matched by position, not by name.
            database.execSQL(
                """INSERT INTO feed_event_state_meta_tmp(orderIndex, eventId, identifier, persistFilter)
SELECT eventId, orderIndex, identifier, 0
FROM feed_event_state_meta;"""
            )

            // The old table has to be gone before the rename, because RENAME TO fails while the
            // target name is still taken.
            database.execSQL("DROP TABLE feed_event_state_meta")

            // After the rename the rebuilt table has the original name again, so queries that use
            // feed_event_state_meta keep working.
            database.execSQL("ALTER TABLE feed_event_state_meta_tmp RENAME TO feed_event_state_meta")
            //endregion

            //region folders
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `folders_tmp` " +
                    "(" +
                    "`id` TEXT NOT NULL, " +
                    "`name` TEXT, " +
                    "`isFolder` INTEGER, " +
                    "`groupIds` TEXT, " +
                    "`createdAt` TEXT, " +
                    "`updatedAt` TEXT, " +
                    "`deletedAt` TEXT, " +
                    "`parentId` TEXT, " +
                    "`profilePhotoId` TEXT, " +
                    "`groupName` TEXT, " +
                    "`creatorName` TEXT, " +
                    "`creatorId` TEXT, " +
                    "`organisationId` TEXT, " +
                    "`samlConfigId` TEXT, " +
                    "`sectionId` TEXT, " +
                    "`sectionName` TEXT, " +
                    "`quickLinkOrder` INTEGER, " +
                    "`isQuickLink` INTEGER, " +
                    "`breadcrumbs` TEXT, " +
                    "`content` TEXT, " +
                    "`defaultChildContent` TEXT, " +
                    "`viewOnly` INTEGER, " +
                    "`isDefaultChildContent` INTEGER NOT NULL, " +
                    "`isLoading` INTEGER, " +
                    "`serviceMetadata` TEXT, " +
                    "`mandatoryReadState_createdAt` TEXT, " +
                    "`mandatoryReadState_pausedAt` TEXT, " +
                    "`mandatoryReadState_confirmationAction` TEXT, " +
                    "`mandatoryReadUserState_markedReadAt` TEXT, " +
                    "PRIMARY KEY(`id`)" +
                    ")"
            )

            // The column list and the SELECT list must stay the same length and in the same order,
            // since INSERT ... SELECT pairs columns by position. isDefaultChildContent is NOT NULL
            // in the new table, so a NULL in any old row aborts the copy.
            database.execSQL(
                """INSERT INTO folders_tmp(id, name, isFolder, groupIds, createdAt, updatedAt, deletedAt, parentId, profilePhotoId, groupName, creatorName, creatorId, organisationId, samlConfigId, sectionId, sectionName, quickLinkOrder, isQuickLink, breadcrumbs, content, defaultChildContent, viewOnly, isDefaultChildContent, isLoading, serviceMetadata, mandatoryReadState_createdAt, mandatoryReadState_pausedAt, mandatoryReadState_confirmationAction, mandatoryReadUserState_markedReadAt)
SELECT id, name, isFolder, groupIds, createdAt, updatedAt, deletedAt, parentId, profilePhotoId, groupName, creatorName, creatorId, organisationId, samlConfigId, sectionId, sectionName, quickLinkOrder, isQuickLink, breadcrumbs, content, defaultChildContent, viewOnly, isDefaultChildContent, isLoading, serviceMetadata, mandatoryReadState_createdAt, mandatoryReadState_pausedAt, mandatoryReadState_confirmationAction, mandatoryReadUserState_markedReadAt
FROM folders;"""
            )

            // Dropping before the rename frees the name folders for the copy.
            database.execSQL("DROP TABLE folders")

            database.execSQL("ALTER TABLE `folders_tmp` RENAME TO `folders`")
            //endregion

            //region mandatory_reads

            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `mandatory_reads_tmp` " +
                    "(" +
                    "`id` TEXT NOT NULL, " +
                    "`name` TEXT, " +
                    "`isFolder` INTEGER, " +
                    "`groupIds` TEXT, " +
                    "`createdAt` TEXT, " +
                    "`updatedAt` TEXT, " +
                    "`deletedAt` TEXT, " +
                    "`parentId` TEXT, " +
                    "`profilePhotoId` TEXT, " +
                    "`groupName` TEXT, " +
                    "`creatorName` TEXT, " +
                    "`creatorId` TEXT, " +
                    "`organisationId` TEXT, " +
                    "`samlConfigId` TEXT, " +
                    "`sectionId` TEXT, " +
                    "`sectionName` TEXT, " +
                    "`quickLinkOrder` INTEGER, " +
                    "`isQuickLink` INTEGER, " +
                    "`breadcrumbs` TEXT, " +
                    "`content` TEXT, " +
                    "`defaultChildContent` TEXT, " +
                    "`isDirty` INTEGER, " +
                    "`isDefaultChildContent` INTEGER NOT NULL, " +
                    "`isLoading` INTEGER, " +
                    "`serviceMetadata` TEXT, " +
                    "`mandatoryReadState_createdAt` TEXT, " +
                    "`mandatoryReadState_pausedAt` TEXT, " +
                    "`mandatoryReadState_confirmationAction` TEXT, " +
                    "`mandatoryReadUserState_markedReadAt` TEXT, " +
                    "PRIMARY KEY(`id`)" +
                    ")"
            )

            // Same positional rule as the folders copy. This table also carries isDirty, and
            // isDefaultChildContent is NOT NULL here too.
            database.execSQL(
                """INSERT INTO mandatory_reads_tmp(id, name, isFolder, groupIds, createdAt, updatedAt, deletedAt, parentId, profilePhotoId, groupName, creatorName, creatorId, organisationId, samlConfigId, sectionId, sectionName, quickLinkOrder, isQuickLink, breadcrumbs, content, defaultChildContent, isDirty, isDefaultChildContent, isLoading, serviceMetadata, mandatoryReadState_createdAt, mandatoryReadState_pausedAt, mandatoryReadState_confirmationAction, mandatoryReadUserState_markedReadAt)
SELECT id, name, isFolder, groupIds, createdAt, updatedAt, deletedAt, parentId, profilePhotoId, groupName, creatorName, creatorId, organisationId, samlConfigId, sectionId, sectionName, quickLinkOrder, isQuickLink, breadcrumbs, content, defaultChildContent, isDirty, isDefaultChildContent, isLoading, serviceMetadata, mandatoryReadState_createdAt, mandatoryReadState_pausedAt, mandatoryReadState_confirmationAction, mandatoryReadUserState_markedReadAt
FROM mandatory_reads;""".trimIndent()
            )

            // Dropping before the rename frees the name mandatory_reads for the copy.
            database.execSQL("DROP TABLE mandatory_reads")

            database.execSQL("ALTER TABLE `mandatory_reads_tmp` RENAME TO `mandatory_reads`")
            //endregion

            //region startup
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `startup_tmp` " +
                    "(" +
                    "`id` TEXT NOT NULL, " +
                    "`hasScheduledEvents` INTEGER, " +
                    "`unreadMandatoryReads` INTEGER, " +
                    "`outstandingSurveysCount` INTEGER, " +
                    "`feedConfig` TEXT, " +
                    "`presentSurveyOnLaunch` INTEGER, " +
                    "`isDirty` INTEGER NOT NULL, " +
                    "`mr_id` TEXT, " +
                    "`mr_name` TEXT, " +
                    "`mr_isFolder` INTEGER, " +
                    "`mr_groupIds` TEXT, " +
                    "`mr_createdAt` TEXT, " +
                    "`mr_updatedAt` TEXT, " +
                    "`mr_deletedAt` TEXT, " +
                    "`mr_parentId` TEXT, " +
                    "`mr_profilePhotoId` TEXT, " +
                    "`mr_groupName` TEXT, " +
                    "`mr_creatorName` TEXT, " +
                    "`mr_creatorId` TEXT, " +
                    "`mr_organisationId` TEXT, " +
                    "`mr_samlConfigId` TEXT, " +
                    "`mr_sectionId` TEXT, " +
                    "`mr_sectionName` TEXT, " +
                    "`mr_quickLinkOrder` INTEGER, " +
                    "`mr_isQuickLink` INTEGER, " +
                    "`mr_breadcrumbs` TEXT, " +
                    "`mr_content` TEXT, " +
                    "`mr_defaultChildContent` TEXT, " +
                    "`mr_isDirty` INTEGER, " +
                    "`mr_isDefaultChildContent` INTEGER, " +
                    "`mr_isLoading` INTEGER, " +
                    "`mr_serviceMetadata` TEXT, " +
                    "`mr_mandatoryReadState_createdAt` TEXT, " +
                    "`mr_mandatoryReadState_pausedAt` TEXT, " +
                    "`mr_mandatoryReadState_confirmationAction` TEXT, " +
                    "`mr_mandatoryReadUserState_markedReadAt` TEXT, " +
                    "`survey_id` TEXT, " +
                    "`survey_title` TEXT, " +
                    "`survey_createdAt` TEXT, " +
                    "`survey_updatedAt` TEXT, " +
                    "`survey_closeAt` TEXT, " +
                    "`survey_respondedAt` TEXT, " +
                    "`survey_questions` TEXT, " +
                    "`survey_isDirty` INTEGER, " +
                    "`survey_isLoading` INTEGER, " +
                    "`survey_version` INTEGER, " +
                    "PRIMARY KEY(`id`)" +
                    ")"
            )

            // The mr_ and survey_ columns are flattened fields of an embedded mandatory read and
            // survey, stored in the startup row itself. isDirty is NOT NULL in the new table, so a
            // NULL isDirty in an old row aborts the copy. Columns that appear in the new table but
            // not in this list get NULL.
            database.execSQL(
                """INSERT INTO startup_tmp(id, hasScheduledEvents, unreadMandatoryReads, outstandingSurveysCount, presentSurveyOnLaunch, isDirty, mr_id, mr_name, mr_isFolder, mr_groupIds, mr_createdAt, mr_updatedAt, mr_deletedAt, mr_parentId, mr_profilePhotoId, mr_groupName, mr_creatorName, mr_creatorId, mr_organisationId, mr_samlConfigId, mr_sectionId, mr_sectionName, mr_quickLinkOrder, mr_isQuickLink, mr_breadcrumbs, mr_content, mr_defaultChildContent, mr_isDirty, mr_isDefaultChildContent, mr_isLoading, mr_serviceMetadata, mr_mandatoryReadState_createdAt, mr_mandatoryReadState_pausedAt, mr_mandatoryReadState_confirmationAction, mr_mandatoryReadUserState_markedReadAt, survey_id, survey_title, survey_createdAt, survey_updatedAt, survey_closeAt, survey_respondedAt, survey_questions, survey_isDirty, survey_isLoading, survey_version)
SELECT id, hasScheduledEvents, unreadMandatoryReads, outstandingSurveysCount, presentSurveyOnLaunch, isDirty, mr_id, mr_name, mr_isFolder, mr_groupIds, mr_createdAt, mr_updatedAt, mr_deletedAt, mr_parentId, mr_profilePhotoId, mr_groupName, mr_creatorName, mr_creatorId, mr_organisationId, mr_samlConfigId, mr_sectionId, mr_sectionName, mr_quickLinkOrder, mr_isQuickLink, mr_breadcrumbs, mr_content, mr_defaultChildContent, mr_isDirty, mr_isDefaultChildContent, mr_isLoading, mr_serviceMetadata, mr_mandatoryReadState_createdAt, mr_mandatoryReadState_pausedAt, mr_mandatoryReadState_confirmationAction, mr_mandatoryReadUserState_markedReadAt, survey_id, survey_title, survey_createdAt, survey_updatedAt, survey_closeAt, survey_respondedAt, survey_questions, survey_isDirty, survey_isLoading, survey_version
FROM startup;"""
            )

            // The drop must come before the rename, or RENAME TO fails because startup still
            // exists.
            database.execSQL("DROP TABLE startup")
            database.execSQL("ALTER TABLE `startup_tmp` RENAME TO `startup`")
            //endregion
        }
    }

    /**
     * DROP TABLE is written without IF EXISTS, so this step throws on any version-112 database
     * that has no apps table.
     */
    val MIGRATION_112_113 = object : Migration(112, 113) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("DROP TABLE apps")
        }
    }

    /**
     * The three child tables point at reports through reportId with ON DELETE CASCADE. When
     * foreign key enforcement is on, deleting a report also deletes its user_reports,
     * report_messages and report_feed_events rows. report_messages and report_feed_events add
     * reportId to their primary key, so the same message or event id can be stored once per
     * report.
     */
    val MIGRATION_113_114 = object : Migration(113, 114) {
        override fun migrate(db: SupportSQLiteDatabase) {

            // Add the new `reports` table
            db.execSQL(
                """
                        CREATE TABLE IF NOT EXISTS `reports` (
                          `reportId` TEXT NOT NULL, 
                          `resolution` TEXT, 
                          `resolvedAt` TEXT, 
                          `resolvedUserId` TEXT,
                          `isDirty` INTEGER NOT NULL, 
                          `isLoading` INTEGER NOT NULL, 
                          PRIMARY KEY(`reportId`)
                        )
                """.trimIndent()
            )

            // Add the new `user_reports` table
            db.execSQL(
                """
                        CREATE TABLE IF NOT EXISTS `user_reports` (
                          `reportId` TEXT NOT NULL, 
                          `userId` TEXT NOT NULL, 
                          `reportReason` TEXT, 
                          `description` TEXT, 
                          `reportedAt` TEXT, 
                          PRIMARY KEY(`reportId`, `userId`), 
                          FOREIGN KEY(`reportId`) REFERENCES `reports`(`reportId`) ON UPDATE NO ACTION ON DELETE CASCADE
                        )
                """.trimIndent()
            )

            // Add the new `report_messages` table
            db.execSQL(
                """
                        CREATE TABLE IF NOT EXISTS `report_messages`
                        (
                            `id`               TEXT    NOT NULL,
                            `conversationId`   TEXT    NOT NULL,
                            `isMentioned`      INTEGER,
                            `text`             TEXT,
                            `quickReplies`     TEXT,
                            `messageType`      TEXT,
                            `createdAt`        TEXT,
                            `updatedAt`        TEXT,
                            `userId`           TEXT,
                            `isConfirmed`      INTEGER,
                            `isError`          INTEGER,
                            `appIdentityId`    TEXT,
                            `isUnreadCount`    INTEGER,
                            `isEdited`         INTEGER,
                            `isDirty`          INTEGER,
                            `fromPolling`      INTEGER,
                            `attachmentId`     TEXT,
                            `isSingle`         INTEGER NOT NULL,
                            `like`             INTEGER NOT NULL,
                            `likeCount`        INTEGER,
                            `parentMessageId`  TEXT,
                            `aliasId`          TEXT,
                            `deletedBy`        TEXT,
                            `hasChildren`      INTEGER NOT NULL,
                            `detectedLanguage` TEXT,
                            `messageHash`      TEXT,
                            `reportId`         TEXT    NOT NULL,
                            `eventId`          TEXT,
                            `additional_data`  TEXT,
                            `highlightedAt`    TEXT,
                            `ranges`           TEXT,
                            PRIMARY KEY (`id`, `reportId`),
                            FOREIGN KEY (`reportId`) REFERENCES `reports` (`reportId`) ON UPDATE NO ACTION ON DELETE CASCADE
                        )
                """.trimIndent()
            )

            // Add the new `report_feed_events` table
            db.execSQL(
                """
                        CREATE TABLE IF NOT EXISTS `report_feed_events` (
                          `eventId` TEXT NOT NULL, 
                          `storyId` TEXT, 
                          `userId` TEXT, 
                          `aliasId` TEXT, 
                          `reportId` TEXT NOT NULL, 
                          `eventType` TEXT, 
                          `createdAt` TEXT, 
                          `creatorId` TEXT, 
                          `cardBody` TEXT, 
                          `isArchived` INTEGER, 
                          `commentsId` TEXT, 
                          `commentCount` INTEGER, 
                          `totalReactionCount` INTEGER, 
                          `reaction` TEXT, 
                          `reactionCounts` TEXT, 
                          `reactionsEnabled` INTEGER, 
                          `likeCount` INTEGER, 
                          `like` INTEGER, 
                          `dataType` TEXT, 
                          `isArchivable` INTEGER, 
                          `creatorMetadata` TEXT, 
                          `tags` TEXT, 
                          `recipients` TEXT, 
                          `isNew` INTEGER, 
                          `isDeleted` INTEGER, 
                          `isFeatured` INTEGER, 
                          `isInjected` INTEGER, 
                          `isPreview` INTEGER NOT NULL, 
                          `bodyState` TEXT, 
                          `state` TEXT, 
                          `commentsDirty` INTEGER NOT NULL, 
                          `latestCommentsHasMore` INTEGER NOT NULL, 
                          `recipientsText` TEXT, 
                          `followStatus` TEXT, 
                          `commentsClosed` INTEGER NOT NULL, 
                          `isDirty` INTEGER, 
                          `creatorMetadata_type` TEXT, 
                          `creatorMetadata_categoryId` TEXT, 
                          `creatorMetadata_serviceName` TEXT, 
                          `creatorMetadata_serviceProfilePhotoId` TEXT, 
                          `creatorMetadata_recipeName` TEXT, 
                          `creatorMetadata_recipeProviderId` TEXT, 
                          `creatorMetadata_recipeProviderName` TEXT, 
                          `creatorMetadata_recipeProviderProfilePhotoId` TEXT, 
                          `postType_id` TEXT, 
                          `postType_organisationId` TEXT, 
                          `postType_category` TEXT, 
                          `postType_name` TEXT, 
                          `postType_icon` TEXT, 
                          `postType_color` TEXT, 
                          `postType_isDefault` INTEGER, 
                          `postType_deletedAt` TEXT, 
                          `postType_label` TEXT, 
                          `postType_placeholder` TEXT, 
                          `postType_displayIndex` INTEGER, 
                          `postType_canPost` INTEGER, 
                          `postType_isDirty` INTEGER, 
                          `liveData_id` TEXT, 
                          `liveData_dataType` TEXT, 
                          `liveData_data` TEXT, 
                          `featureSchedule_from` TEXT, 
                          `featureSchedule_to` TEXT, 
                          `deliverySchedule_sendAt` TEXT, 
                          `deliverySchedule_archiveAt` TEXT, 
                          PRIMARY KEY(`eventId`, `reportId`), 
                          FOREIGN KEY(`reportId`) REFERENCES `reports`(`reportId`) ON UPDATE NO ACTION ON DELETE CASCADE
                        )
                """.trimIndent()
            )

            // Alter the startup table to add report-related fields
            db.execSQL("ALTER TABLE `startup` ADD COLUMN `reports_ids` TEXT")
            // ADD COLUMN without a default leaves these columns NULL in existing startup rows
            // until they are written again.
            db.execSQL("ALTER TABLE `startup` ADD COLUMN `reports_hasMore` INTEGER")
            // Nullable for the same reason: older rows get NULL here, not false.
            db.execSQL("ALTER TABLE `startup` ADD COLUMN `reports_canModerateReports` INTEGER")

            // Add the `reportId` column to the messages table
            db.execSQL("ALTER TABLE `messages` ADD COLUMN `reportId` TEXT")
        }
    }

    /**
     * The new columns are added in place first. groups is then rebuilt with an explicit column
     * layout, and group_state_meta is created.
     */
    val MIGRATION_114_115 = object : Migration(114, 115) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // Add the isMember field to groups
            database.execSQL("ALTER TABLE 'groups' ADD COLUMN isMember INTEGER")
            // isMember and type must exist on the old groups table before the copy below, because
            // its SELECT reads both columns. Without these two ALTERs the SELECT fails with "no
            // such column". They stay NULL for every existing group.
            database.execSQL("ALTER TABLE 'groups' ADD COLUMN type TEXT")

            // Plain CREATE TABLE without IF NOT EXISTS, so a groups_dg_tmp left over from an
            // earlier interrupted run makes this statement throw.
            database.execSQL(
                """create table groups_dg_tmp
            (
                    id                         TEXT not null
            primary key,
            displayName                TEXT,
            description                TEXT,
            profilePhotoId             TEXT,
            isIsProtected              INTEGER,
            isIsOrganisation           INTEGER,
            isScimManaged              INTEGER,
            isIsDefault                INTEGER,
            createdAt                  TEXT,
            updatedAt                  TEXT,
            memberCount                INTEGER,
            permissions                TEXT,
            groupConversationResources TEXT,
            conversationCount          INTEGER,
            initials                   TEXT,
            isMember                   INTEGER,
            type                       TEXT,
            isDirty                    INTEGER,
            feedPostingRestriction     TEXT,
            connectionStatus           TEXT,
            relationshipStrength       REAL,
            directChatId               TEXT
            );
            """,
            )
            // Columns are matched by position between the two lists. A column added to the CREATE
            // above must be added at the same position in both lists, or values go into the wrong
            // fields.
            database.execSQL(
                """insert into groups_dg_tmp(id, displayName, description, profilePhotoId, isIsProtected, isIsOrganisation, isScimManaged,
                isIsDefault, createdAt, updatedAt, memberCount, permissions, groupConversationResources,
                conversationCount, initials, isMember, type, isDirty, feedPostingRestriction,
                connectionStatus, relationshipStrength, directChatId)
            select id,
            displayName,
            description,
            profilePhotoId,
            isIsProtected,
            isIsOrganisation,
            isScimManaged,
            isIsDefault,
            createdAt,
            updatedAt,
            memberCount,
            permissions,
            groupConversationResources,
            conversationCount,
            initials,
            isMember,
            type,
            isDirty,
            feedPostingRestriction,
            connectionStatus,
            relationshipStrength,
            directChatId
            from groups;
            """,
            )

            // The old groups table has to be dropped first so that the rename below can take its
            // name.
            database.execSQL("drop table groups;")

            // After this, groups has the layout declared in groups_dg_tmp, with id as its primary
            // key.
            database.execSQL("alter table groups_dg_tmp rename to groups;")

            // IF NOT EXISTS makes this step a no-op when the table is already present.
            // persistFilter is part of the key, so one group can have a row for each identifier
            // and persistFilter pair.
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `group_state_meta` " +
                    "(" +
                    "`groupId` TEXT NOT NULL, " +
                    "`identifier` TEXT NOT NULL, " +
                    "`persistFilter` INTEGER NOT NULL, " +
                    "PRIMARY KEY(`groupId`, `identifier`, `persistFilter`)" +
                    ")",
            )
        }
    }

    /**
     * SQLite compares TEXT with BINARY collation by default, so only these exact lowercase values
     * are matched. Other spellings, unknown values and NULL are left as they are. No new value
     * equals any of the old ones, so the three updates can run in any order.
     */
    val MIGRATION_115_116 = object : Migration(115, 116) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // Rename the stored group type values to their new spelling
            database.execSQL("UPDATE groups SET type = 'Standard' WHERE type = 'standard'")
            // 'reporting_team' becomes 'ReportingTeam'. The underscore is dropped along with the
            // case change.
            database.execSQL("UPDATE groups SET type = 'ReportingTeam' WHERE type = 'reporting_team'")
            database.execSQL("UPDATE groups SET type = 'Community' WHERE type = 'community'")
        }
    }

    /**
     * Existing feed rows get NULL isStory, not false, until they are written again.
     */
    val MIGRATION_116_117 = object : Migration(116, 117) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // Add isStory column to feed_events and report_feed_events tables
            database.execSQL("ALTER TABLE feed_events ADD COLUMN isStory INTEGER")
            // report_feed_events is kept column-for-column in step with feed_events here, and
            // again in the next migration.
            database.execSQL("ALTER TABLE report_feed_events ADD COLUMN isStory INTEGER")

            // Add resource_isStory column to feed_processor_state
            database.execSQL("ALTER TABLE feed_processor_state ADD COLUMN resource_isStory INTEGER NOT NULL DEFAULT 0")

            // Create the user_stories table
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `user_stories` (" +
                    "`userId` TEXT NOT NULL, " +
                    "`totalCount` INTEGER NOT NULL, " +
                    "`hasMore` INTEGER NOT NULL, " +
                    "`nextPaginationToken` TEXT, " +
                    "`latestCreatedAt` TEXT, " +
                    "PRIMARY KEY(`userId`))",
            )
        }
    }

    /**
     * Adds the same nullable column to both event tables, so existing rows read NULL.
     */
    val MIGRATION_117_118 = object : Migration(117, 118) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("ALTER TABLE feed_events ADD COLUMN isImageFirst INTEGER")
            // Must match the column added to feed_events above, so that both event tables keep the
            // same set of columns.
            database.execSQL("ALTER TABLE report_feed_events ADD COLUMN isImageFirst INTEGER")
        }
    }
}
