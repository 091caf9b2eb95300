package com.welleno.android.core.data.local

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Room migrations, each moving the schema up one version. Room runs them in sequence, so later
 * steps depend on columns added by earlier ones.
 */
class DatabaseMigration {
    companion object {

        private val MIGRATION_62_63 = object : Migration(62, 63) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // CREATE TABLE IF NOT EXISTS does nothing when the table already exists. An older
                // table with a different layout is kept as it is and can fail Room's schema check
                // after the upgrade.
                database.execSQL("CREATE TABLE IF NOT EXISTS `feed_event_analytics` (`eventId` TEXT NOT NULL, `clickCount` INTEGER, `commentCount` INTEGER, `likeCount` INTEGER, `uniqueClickCount` INTEGER, `uniqueRecipientCount` INTEGER, `uniqueViewCount` INTEGER, `viewCount` INTEGER, `viewPercentage` REAL, PRIMARY KEY(`eventId`))")
            }
        }
        private val MIGRATION_63_64 = object : Migration(63, 64) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // A sessions row is unique by totalCount and weekOfYear. year is not part of the
                // key, so two rows differing only in year collide.
                database.execSQL("CREATE TABLE IF NOT EXISTS `sessions` (`totalCount` INTEGER NOT NULL, `weekOfYear` INTEGER NOT NULL, `year` INTEGER NOT NULL, PRIMARY KEY(`totalCount`, `weekOfYear`))")
                // social_actions keeps at most one row per socialActionType.
                database.execSQL("CREATE TABLE IF NOT EXISTS `social_actions` (`totalCount` INTEGER NOT NULL, `socialActionType` INTEGER NOT NULL, PRIMARY KEY(`socialActionType`))")
            }
        }

        private val MIGRATION_64_65 = object : Migration(64, 65) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // An upload item is unique by the eventId, attachmentId and uploadId triple. The
                // same attachment can appear once per upload.
                database.execSQL("CREATE TABLE IF NOT EXISTS `upload_items` (`eventId` TEXT NOT NULL, `attachmentId` TEXT NOT NULL, `uploadId` TEXT NOT NULL, `filePath` TEXT NOT NULL, PRIMARY KEY(`eventId`, `attachmentId`, `uploadId`))")
                // Embedded fields are stored flat with a resource_ or resource_compose_ prefix.
                // Boolean flags are stored as INTEGER.
                database.execSQL("CREATE TABLE IF NOT EXISTS `feed_processor_state` (`eventId` TEXT NOT NULL, `totalAttachments` INTEGER NOT NULL, `uploadedAttachments` INTEGER NOT NULL, `error` TEXT NOT NULL, `resource_preview` INTEGER NOT NULL, `resource_isEdit` INTEGER NOT NULL, `resource_eventId` TEXT NOT NULL, `resource_aliasId` TEXT, `resource_storyId` TEXT, `resource_eventType` TEXT, `resource_allowComments` INTEGER NOT NULL, `resource_notify` INTEGER NOT NULL, `resource_userIds` TEXT, `resource_groupIds` TEXT, `resource_organisationIds` TEXT, `resource_postTypeId` TEXT, `resource_previewAttachments` TEXT, `resource_compose_title` TEXT, `resource_compose_text` TEXT, `resource_compose_media` TEXT, `resource_compose_attachments` TEXT, `resource_compose_video_url` TEXT, `resource_compose_link_url` TEXT, `resource_compose_link_title` TEXT, `resource_compose_link_description` TEXT, `resource_compose_link_imageUrl` TEXT, `resource_compose_link_externalImageUrl` TEXT, `resource_compose_liveData_type` TEXT, `resource_compose_liveData_title` TEXT, `resource_compose_liveData_options` TEXT, `resource_compose_liveData_isArchivable` INTEGER, PRIMARY KEY(`eventId`))")
                // SQLite requires a non-null default when adding a NOT NULL column. Existing
                // events get 0.
                database.execSQL("ALTER TABLE `feed_events` ADD COLUMN `isPreview` INTEGER NOT NULL DEFAULT 0")
            }
        }

        private val MIGRATION_65_66 = object : Migration(65, 66) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Existing post types start with canPost 0. The copy on feed_events is nullable,
                // so old events hold null there.
                database.execSQL("ALTER TABLE `post_types` ADD COLUMN `canPost` INTEGER NOT NULL DEFAULT 0")
                database.execSQL("ALTER TABLE `feed_events` ADD COLUMN `postType_canPost` INTEGER")
            }
        }

        private val MIGRATION_66_67 = object : Migration(66, 67) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Rows already in the processor table get 0 for all three new counters. Progress
                // derived from totalBytes must therefore cope with a zero total.
                database.execSQL("ALTER TABLE `feed_processor_state` ADD COLUMN `uploadingVideo` INTEGER NOT NULL DEFAULT 0")
                database.execSQL("ALTER TABLE `feed_processor_state` ADD COLUMN `totalBytes` INTEGER NOT NULL DEFAULT 0")
                database.execSQL("ALTER TABLE `feed_processor_state` ADD COLUMN `totalBytesUploaded` INTEGER NOT NULL DEFAULT 0")
            }
        }

        private val MIGRATION_67_68 = object : Migration(67, 68) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Added as nullable columns, so events stored before this step read null for state
                // and bodyState.
                database.execSQL("ALTER TABLE `feed_events` ADD COLUMN `state` TEXT")
                database.execSQL("ALTER TABLE `feed_events` ADD COLUMN `bodyState` TEXT")
                database.execSQL("ALTER TABLE `feed_processor_state` ADD COLUMN `resource_isDelivered` INTEGER")
                database.execSQL("ALTER TABLE `feed_processor_state` ADD COLUMN `resource_isAborted` INTEGER")
            }
        }

        private val MIGRATION_68_69 = object : Migration(68, 69) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Existing accounts get a null companyId. The 70 to 71 rebuild later reads this
                // column.
                database.execSQL("ALTER TABLE `accounts` ADD COLUMN `companyId` TEXT")
            }
        }

        private val MIGRATION_69_70 = object : Migration(69, 70) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Remove job processed
                database.execSQL("DELETE FROM `feed_event_state_meta` WHERE eventId IN (SELECT feed_processor_state.eventId FROM `feed_processor_state`)")
                // Order matters. Both deletes read feed_processor_state as their subquery, so they
                // must run before its rows are removed. Feed events and state metadata go for
                // every eventId in the processor table, whatever its error value.
                database.execSQL("DELETE FROM `feed_events` WHERE eventId IN (SELECT feed_processor_state.eventId FROM `feed_processor_state`)")
                // Only processor rows whose error column holds the text 'None' are removed. Rows
                // with any other error value stay, though their feed_events rows are already gone.
                database.execSQL("DELETE FROM `feed_processor_state` WHERE error = 'None'")
            }
        }

        private val MIGRATION_70_71 = object : Migration(70, 71) {

            override fun migrate(database: SupportSQLiteDatabase) {
                // Each table is renamed away first so the recreated table can take the original
                // name. Rows are then copied across and the old copy dropped. SQLiteOpenHelper
                // runs the upgrade in a transaction, so a failing statement rolls this step back.
                database.execSQL("ALTER TABLE `accounts` RENAME TO `accounts_temp`")
                database.execSQL("ALTER TABLE `organisations` RENAME TO `organisations_temp`")
                database.execSQL("ALTER TABLE `users` RENAME TO `users_temp`")

                database.execSQL("CREATE TABLE IF NOT EXISTS `accounts` (`uid` INTEGER NOT NULL, `id` TEXT, `companyName` TEXT, `firstName` TEXT, `secondName` TEXT, `jobTitle` TEXT, `description` TEXT, `profilePhotoId` TEXT, `displayName` TEXT, `initials` TEXT, `userPresenceStatus` TEXT, `organisationUuid` TEXT, `visibility` TEXT, `createdAt` TEXT, `updatedAt` TEXT, `connectable` INTEGER, `timezone` TEXT, `email` TEXT, `skypeName` TEXT, `phoneWork` TEXT, `phoneMobile` TEXT, `connectionString` TEXT, `accountStatus` TEXT, `doNotDisturbEnabled` INTEGER, `superpowers` TEXT, `cacheResetAt` TEXT, `blinkBotConversationId` TEXT, `enforceTouchId` INTEGER, `dirty` INTEGER, `doNotDisturbs` TEXT, `postedToFeed` INTEGER, `detailsVisible` INTEGER, `permissions` TEXT, `companyId` TEXT, `departmentId` TEXT, `departmentName` TEXT, `managerId` TEXT, `minimumClientVersion` INTEGER, `recommendedClientVersion` INTEGER, `scheduledMaintenanceTo` TEXT, `scheduledMaintenanceFrom` TEXT, `notifications_defaultVolume` TEXT, `notifications_emailEnabled` INTEGER, `notifications_desktopSound` INTEGER, PRIMARY KEY(`uid`))")
                database.execSQL("CREATE TABLE IF NOT EXISTS `organisations` (`uuid` TEXT NOT NULL, `entityType` TEXT, `samlId` TEXT, `name` TEXT, `brandUrl` TEXT, `brandColour` TEXT, `loadingImageUrl` TEXT, `createdAt` TEXT, `updatedAt` TEXT, `permissions` TEXT, `profilePhotoId` TEXT, `overBillingLimit` INTEGER, `hasSubscription` INTEGER, `isDirty` INTEGER NOT NULL, PRIMARY KEY(`uuid`))")
                database.execSQL("CREATE TABLE IF NOT EXISTS `users` (`id` TEXT NOT NULL, `companyName` TEXT, `firstName` TEXT, `secondName` TEXT, `displayName` TEXT, `jobTitle` TEXT, `profilePhotoId` TEXT, `userPresenceStatus` TEXT, `organisationUuid` TEXT, `visibility` TEXT, `createdAt` TEXT, `updatedAt` TEXT, `connectable` INTEGER, `lastActive` TEXT, `timezone` TEXT, `initials` TEXT, `email` TEXT, `skypeName` TEXT, `phoneWork` TEXT, `phoneMobile` TEXT, `connectionString` TEXT, `departmentId` TEXT, `departmentName` TEXT, `managerId` TEXT, `description` TEXT, `isDirty` INTEGER, `isFromPage` INTEGER, `isFromFavourites` INTEGER, `isFromDirectory` INTEGER, `isFromDirectReports` TEXT, `isLoading` INTEGER, `connectionStatus` TEXT, `directChatId` TEXT, `relationshipStrength` REAL, PRIMARY KEY(`id`))")

                // The insert list and the select list pair up by position, not by name, so both
                // lists must keep the same order. companyId is read here, which relies on the 68
                // to 69 step having added it.
                database.execSQL("INSERT INTO `accounts` (uid, id, companyName, firstName, secondName, jobTitle, description, profilePhotoId, displayName, initials, userPresenceStatus, organisationUuid, visibility, createdAt, updatedAt, connectable, timezone, email, skypeName, phoneWork, phoneMobile, connectionString, accountStatus, doNotDisturbEnabled, superpowers, cacheResetAt, blinkBotConversationId, enforceTouchId, dirty, doNotDisturbs, postedToFeed, detailsVisible, permissions, companyId, departmentId, departmentName, managerId, minimumClientVersion, recommendedClientVersion, scheduledMaintenanceTo, scheduledMaintenanceFrom, notifications_defaultVolume, notifications_emailEnabled, notifications_desktopSound) SELECT uid, id, companyName, firstName, secondName, jobTitle, description, profilePhotoId, displayName, initials, userPresenceStatus, organisationUuid, visibility, createdAt, updatedAt, connectable, timezone, email, skypeName, phoneWork, phoneMobile, connectionString, accountStatus, doNotDisturbEnabled, superpowers, cacheResetAt, blinkBotConversationId, enforceTouchId, dirty, doNotDisturbs, postedToFeed, detailsVisible, permissions, companyId, departmentId, departmentName, managerId, minimumClientVersion, recommendedClientVersion, scheduledMaintenanceTo, scheduledMaintenanceFrom, notifications_defaultVolume, notifications_emailEnabled, notifications_desktopSound FROM `accounts_temp`")
                // isDirty is NOT NULL in the new organisations table. A null isDirty in
                // organisations_temp makes this insert fail.
                database.execSQL("INSERT INTO `organisations` (uuid, entityType, samlId, name, brandUrl, brandColour, loadingImageUrl, createdAt, updatedAt, permissions, profilePhotoId, overBillingLimit, hasSubscription, isDirty) SELECT uuid, entityType, samlId, name, brandUrl, brandColour, loadingImageUrl, createdAt, updatedAt, permissions, profilePhotoId, overBillingLimit, hasSubscription, isDirty FROM `organisations_temp`")
                // The old users table is read through a column named organisationId, and its value
                // lands in organisationUuid. If users_temp has no organisationId column, this
                // statement throws and the upgrade fails.
                database.execSQL("INSERT INTO `users` (id, companyName , firstName , secondName , displayName , jobTitle , profilePhotoId , userPresenceStatus , organisationUuid , visibility , createdAt , updatedAt , connectable , lastActive , timezone , initials , email , skypeName , phoneWork , phoneMobile , connectionString , departmentId , departmentName , managerId , description , isDirty , isFromPage , isFromFavourites , isFromDirectory , isFromDirectReports , isLoading , connectionStatus , directChatId , relationshipStrength) SELECT id, companyName , firstName , secondName , displayName , jobTitle , profilePhotoId , userPresenceStatus , organisationId , visibility , createdAt , updatedAt , connectable , lastActive , timezone , initials , email , skypeName , phoneWork , phoneMobile , connectionString , departmentId , departmentName , managerId , description , isDirty , isFromPage , isFromFavourites , isFromDirectory , isFromDirectReports , isLoading , connectionStatus , directChatId , relationshipStrength FROM `users_temp`")

                // The temporary tables are dropped only after all three copies have succeeded.
                database.execSQL("DROP TABLE `accounts_temp`")
                database.execSQL("DROP TABLE `organisations_temp`")
                database.execSQL("DROP TABLE `users_temp`")
            }
        }

        private val MIGRATION_71_72 = object : Migration(71, 72) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // The users table is dropped without copying, so every cached user row is lost.
                // Its new layout is the same as the one created in the 70 to 71 step.
                database.execSQL("DROP TABLE `users`")
                database.execSQL("CREATE TABLE IF NOT EXISTS `users` (`id` TEXT NOT NULL, `companyName` TEXT, `firstName` TEXT, `secondName` TEXT, `displayName` TEXT, `jobTitle` TEXT, `profilePhotoId` TEXT, `userPresenceStatus` TEXT, `organisationUuid` TEXT, `visibility` TEXT, `createdAt` TEXT, `updatedAt` TEXT, `connectable` INTEGER, `lastActive` TEXT, `timezone` TEXT, `initials` TEXT, `email` TEXT, `skypeName` TEXT, `phoneWork` TEXT, `phoneMobile` TEXT, `connectionString` TEXT, `departmentId` TEXT, `departmentName` TEXT, `managerId` TEXT, `description` TEXT, `isDirty` INTEGER, `isFromPage` INTEGER, `isFromFavourites` INTEGER, `isFromDirectory` INTEGER, `isFromDirectReports` TEXT, `isLoading` INTEGER, `connectionStatus` TEXT, `directChatId` TEXT, `relationshipStrength` REAL, PRIMARY KEY(`id`))")
            }
        }

        private val MIGRATION_72_73 = object : Migration(72, 73) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // All rows of feed_event_state_meta are discarded. In the new table a row is
                // unique only by the full orderIndex, eventId, postTypeId and identifier
                // combination.
                database.execSQL("DROP TABLE `feed_event_state_meta`")
                database.execSQL("CREATE TABLE IF NOT EXISTS `feed_event_state_meta` (`orderIndex` INTEGER NOT NULL, `eventId` TEXT NOT NULL, `identifier` TEXT NOT NULL, `postTypeId` TEXT NOT NULL, PRIMARY KEY(`orderIndex`, `eventId`, `postTypeId`, `identifier`))")
            }
        }

        private val MIGRATION_73_74 = object : Migration(73, 74) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // All schedule columns are nullable text, so rows from before this step hold null
                // schedules.
                database.execSQL("ALTER TABLE feed_events ADD COLUMN deliverySchedule_sendAt TEXT;")
                database.execSQL("ALTER TABLE feed_events ADD COLUMN deliverySchedule_archiveAt TEXT;")

                database.execSQL("ALTER TABLE feed_processor_state ADD COLUMN resource_featureSchedule_from TEXT;")
                database.execSQL("ALTER TABLE feed_processor_state ADD COLUMN resource_featureSchedule_to TEXT;")
                database.execSQL("ALTER TABLE feed_processor_state ADD COLUMN resource_deliverySchedule_sendAt TEXT;")
                database.execSQL("ALTER TABLE feed_processor_state ADD COLUMN resource_deliverySchedule_archiveAt TEXT;")

                // Existing conversations read null for isRestricted rather than false.
                database.execSQL("ALTER TABLE conversations ADD COLUMN isRestricted INTEGER;")
            }
        }

        private val MIGRATION_74_75 = object : Migration(74, 75) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // All cached group rows are discarded here. isFromPage is NOT NULL with no
                // default, so every insert must supply it.
                database.execSQL("DROP TABLE `groups`")
                database.execSQL("CREATE TABLE IF NOT EXISTS `groups` (`id` TEXT NOT NULL, `displayName` TEXT, `description` TEXT, `profilePhotoId` TEXT, `isIsProtected` INTEGER, `isIsOrganisation` INTEGER, `isIsDefault` INTEGER, `createdAt` TEXT, `updatedAt` TEXT, `memberCount` INTEGER, `permissions` TEXT, `groupConversationResources` TEXT, `conversationCount` INTEGER, `initials` TEXT, `isDirty` INTEGER, `isFromPage` INTEGER NOT NULL, `feedPostingRestriction` TEXT, `connectionStatus` TEXT, `relationshipStrength` REAL, `directChatId` TEXT, PRIMARY KEY(`id`))")
            }
        }

        private val MIGRATION_75_76 = object : Migration(75, 76) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // These columns are added to folders and mandatory_reads alike, and both start
                // null for existing rows.
                database.execSQL("ALTER TABLE folders ADD COLUMN mandatoryReadConfirmationStatementText TEXT;")
                database.execSQL("ALTER TABLE folders ADD COLUMN mandatoryReadConfirmationAction TEXT;")
                database.execSQL("ALTER TABLE folders ADD COLUMN mandatoryReadConfirmationNoun TEXT;")
                database.execSQL("ALTER TABLE folders ADD COLUMN mandatoryReadConfirmationPast TEXT;")

                database.execSQL("ALTER TABLE mandatory_reads ADD COLUMN mandatoryReadConfirmationStatementText TEXT;")
                database.execSQL("ALTER TABLE mandatory_reads ADD COLUMN mandatoryReadConfirmationAction TEXT;")
                database.execSQL("ALTER TABLE mandatory_reads ADD COLUMN mandatoryReadConfirmationNoun TEXT;")
                database.execSQL("ALTER TABLE mandatory_reads ADD COLUMN mandatoryReadConfirmationPast TEXT;")
            }
        }

        private val MIGRATION_76_77 = object: Migration(76, 77) {
            override fun migrate(database: SupportSQLiteDatabase) {

                // The table is rebuilt instead of altered because the column set changes both
                // ways. resource_compose_markdownText is new, and resource_compose_liveData_title
                // from the 64 to 65 layout is not carried over. Plain ALTER TABLE on older SQLite
                // versions cannot drop a column.
                database.execSQL("CREATE TABLE IF NOT EXISTS `feed_processor_state_temp` (`eventId` TEXT NOT NULL, `totalAttachments` INTEGER NOT NULL, `uploadedAttachments` INTEGER NOT NULL, `totalBytes` INTEGER NOT NULL, `totalBytesUploaded` INTEGER NOT NULL, `uploadingVideo` INTEGER NOT NULL, `error` TEXT NOT NULL, `resource_preview` INTEGER NOT NULL, `resource_isEdit` INTEGER NOT NULL, `resource_isAborted` INTEGER, `resource_isDelivered` INTEGER, `resource_eventId` TEXT NOT NULL, `resource_aliasId` TEXT, `resource_storyId` TEXT, `resource_eventType` TEXT, `resource_allowComments` INTEGER NOT NULL, `resource_notify` INTEGER NOT NULL, `resource_userIds` TEXT, `resource_groupIds` TEXT, `resource_organisationIds` TEXT, `resource_postTypeId` TEXT, `resource_previewAttachments` TEXT, `resource_featureSchedule_from` TEXT, `resource_featureSchedule_to` TEXT, `resource_deliverySchedule_sendAt` TEXT, `resource_deliverySchedule_archiveAt` TEXT, `resource_compose_title` TEXT, `resource_compose_text` TEXT, `resource_compose_markdownText` TEXT, `resource_compose_media` TEXT, `resource_compose_attachments` TEXT, `resource_compose_video_url` TEXT, `resource_compose_link_url` TEXT, `resource_compose_link_title` TEXT, `resource_compose_link_description` TEXT, `resource_compose_link_imageUrl` TEXT, `resource_compose_link_externalImageUrl` TEXT, `resource_compose_liveData_type` TEXT, `resource_compose_liveData_options` TEXT, `resource_compose_liveData_isArchivable` INTEGER, PRIMARY KEY(`eventId`))")
                // resource_compose_markdownText is not in the copy list, so it is null for every
                // carried-over row. The selected columns must already exist, which relies on the
                // 66 to 67, 67 to 68 and 73 to 74 steps having run.
                database.execSQL("INSERT INTO `feed_processor_state_temp` (`eventId`, `totalAttachments`, `uploadedAttachments`, `totalBytes`, `totalBytesUploaded`, `uploadingVideo`, `error`, `resource_preview`, `resource_isEdit`, `resource_isAborted`, `resource_isDelivered`, `resource_eventId`, `resource_aliasId`, `resource_storyId`, `resource_eventType`, `resource_allowComments`, `resource_notify`, `resource_userIds`, `resource_groupIds`, `resource_organisationIds`, `resource_postTypeId`, `resource_previewAttachments`, `resource_featureSchedule_from`, `resource_featureSchedule_to`, `resource_deliverySchedule_sendAt`, `resource_deliverySchedule_archiveAt`, `resource_compose_title`, `resource_compose_text`, `resource_compose_media`, `resource_compose_attachments`, `resource_compose_video_url`, `resource_compose_link_url`, `resource_compose_link_title`, `resource_compose_link_description`, `resource_compose_link_imageUrl`, `resource_compose_link_externalImageUrl`, `resource_compose_liveData_type`, `resource_compose_liveData_options`, `resource_compose_liveData_isArchivable`) SELECT `eventId`, `totalAttachments`, `uploadedAttachments`, `totalBytes`, `totalBytesUploaded`, `uploadingVideo`, `error`, `resource_preview`, `resource_isEdit`, `resource_isAborted`, `resource_isDelivered`, `resource_eventId`, `resource_aliasId`, `resource_storyId`, `resource_eventType`, `resource_allowComments`, `resource_notify`, `resource_userIds`, `resource_groupIds`, `resource_organisationIds`, `resource_postTypeId`, `resource_previewAttachments`, `resource_featureSchedule_from`, `resource_featureSchedule_to`, `resource_deliverySchedule_sendAt`, `resource_deliverySchedule_archiveAt`, `resource_compose_title`, `resource_compose_text`, `resource_compose_media`, `resource_compose_attachments`, `resource_compose_video_url`, `resource_compose_link_url`, `resource_compose_link_title`, `resource_compose_link_description`, `resource_compose_link_imageUrl`, `resource_compose_link_externalImageUrl`, `resource_compose_liveData_type`, `resource_compose_liveData_options`, `resource_compose_liveData_isArchivable` FROM `feed_processor_state`")
                database.execSQL("DROP TABLE `feed_processor_state`")
                // The rename comes after the drop because the original name must be free first.
                database.execSQL("ALTER TABLE `feed_processor_state_temp` RENAME TO `feed_processor_state`")
            }
        }
    }
}
