package com.welleno.android.core.data.local

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Room migrations, one per schema step from 77 to 101. The schema each one leaves behind must
 * match what Room expects for the entities, or Room fails when it validates the schema on open.
 */
object DatabaseMigration {

    /**
     * Rebuilds folders and mandatory_reads so the mandatoryRead* columns carry their new names.
     * Each table is rebuilt in four steps: create temp, copy, drop old, rename temp.
     */
    val MIGRATION_77_78 = object : Migration(77, 78) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.apply {
                // The composite key (id, fromQuickLinks) lets the same id appear once as a quick
                // link and once as a regular row. If two old rows share both values, the copy
                // fails.
                execSQL(
                    """CREATE TABLE IF NOT EXISTS `folders_temp` (`id` TEXT NOT NULL, `name` TEXT, `isFolder` INTEGER, `groupIds` TEXT, `createdAt` TEXT, `updatedAt` TEXT, `deletedAt` TEXT, `parentId` TEXT, `profilePhotoId` TEXT, `groupName` TEXT, `creatorName` TEXT, `creatorId` TEXT, `organisationId` TEXT, `samlConfigId` TEXT, `sectionId` TEXT, `sectionName` TEXT, `quickLinkOrder` INTEGER, `isQuickLink` INTEGER, `breadcrumbs` TEXT, `content` TEXT, `defaultChildContent` TEXT, `isDirty` INTEGER, `isDefaultChildContent` INTEGER NOT NULL, `isLoading` INTEGER, `serviceMetadata` TEXT, `fromQuickLinks` INTEGER NOT NULL, `mandatoryReadState_createdAt` TEXT, `mandatoryReadState_pausedAt` TEXT, `mandatoryReadState_confirmationStatementText` TEXT, `mandatoryReadState_confirmationAction` TEXT, `mandatoryReadState_confirmationNoun` TEXT, `mandatoryReadState_confirmationPast` TEXT, `mandatoryReadUserState_markedReadAt` TEXT, PRIMARY KEY(`id`, `fromQuickLinks`))""",
                )
                // The INSERT column list and the SELECT list pair up by position, so both must
                // keep the same order. Old mandatoryReadsCreatedAt lands in
                // mandatoryReadState_createdAt, and so on. serviceMetadata is not copied, so it is
                // NULL on every moved row. A NULL in isDefaultChildContent or fromQuickLinks makes
                // the copy fail against the NOT NULL columns.
                execSQL(
                    """INSERT INTO `folders_temp` (id, name, isFolder, groupIds, createdAt, updatedAt, deletedAt, parentId, profilePhotoId,
                            groupName, creatorName, creatorId, organisationId, samlConfigId, sectionId, sectionName,
                            quickLinkOrder, isQuickLink, breadcrumbs, content, defaultChildContent, isDirty,
                            isDefaultChildContent, isLoading, fromQuickLinks,
                            mandatoryReadState_createdAt, mandatoryReadState_pausedAt,
                            mandatoryReadState_confirmationStatementText, mandatoryReadState_confirmationAction,
                            mandatoryReadState_confirmationNoun, mandatoryReadState_confirmationPast,
                            mandatoryReadUserState_markedReadAt)
SELECT id,
       name,
       isFolder,
       groupIds,
       createdAt,
       updatedAt,
       deletedAt,
       parentId,
       profilePhotoId,
       groupName,
       creatorName,
       creatorId,
       organisationId,
       samlConfigId,
       sectionId,
       sectionName,
       quickLinkOrder,
       isQuickLink,
       breadcrumbs,
       content,
       defaultChildContent,
       isDirty,
       isDefaultChildContent,
       isLoading,
       fromQuickLinks,
       mandatoryReadsCreatedAt,
       mandatoryReadsPausedAt,
       mandatoryReadConfirmationStatementText,
       mandatoryReadConfirmationAction,
       mandatoryReadConfirmationNoun,
       mandatoryReadConfirmationPast,
       mandatoryReadsReadAt
FROM folders""",
                )
                // The drop must come after the copy. Dropping first would lose every folder row.
                execSQL("DROP TABLE `folders`")
                // The rename gives the rebuilt table the name the folders entity uses.
                execSQL("ALTER TABLE `folders_temp` RENAME TO `folders`")
                // This has the same layout as folders but without fromQuickLinks, so the key is id
                // alone.
                execSQL(
                    """CREATE TABLE IF NOT EXISTS `mandatory_reads_temp` (`id` TEXT NOT NULL, `name` TEXT, `isFolder` INTEGER, `groupIds` TEXT, `createdAt` TEXT, `updatedAt` TEXT, `deletedAt` TEXT, `parentId` TEXT, `profilePhotoId` TEXT, `groupName` TEXT, `creatorName` TEXT, `creatorId` TEXT, `organisationId` TEXT, `samlConfigId` TEXT, `sectionId` TEXT, `sectionName` TEXT, `quickLinkOrder` INTEGER, `isQuickLink` INTEGER, `breadcrumbs` TEXT, `content` TEXT, `defaultChildContent` TEXT, `isDirty` INTEGER, `isDefaultChildContent` INTEGER NOT NULL, `isLoading` INTEGER, `serviceMetadata` TEXT, `mandatoryReadState_createdAt` TEXT, `mandatoryReadState_pausedAt` TEXT, `mandatoryReadState_confirmationStatementText` TEXT, `mandatoryReadState_confirmationAction` TEXT, `mandatoryReadState_confirmationNoun` TEXT, `mandatoryReadState_confirmationPast` TEXT, `mandatoryReadUserState_markedReadAt` TEXT, PRIMARY KEY(`id`))""",
                )
                // Same positional pairing as the folders copy. serviceMetadata is again left NULL.
                execSQL(
                    """INSERT INTO `mandatory_reads_temp` (id, name, isFolder, groupIds, createdAt, updatedAt, deletedAt, parentId, profilePhotoId,
                            groupName, creatorName, creatorId, organisationId, samlConfigId, sectionId, sectionName,
                            quickLinkOrder, isQuickLink, breadcrumbs, content, defaultChildContent, isDirty,
                            isDefaultChildContent, isLoading,
                            mandatoryReadState_createdAt, mandatoryReadState_pausedAt,
                            mandatoryReadState_confirmationStatementText, mandatoryReadState_confirmationAction,
                            mandatoryReadState_confirmationNoun, mandatoryReadState_confirmationPast,
                            mandatoryReadUserState_markedReadAt)
SELECT id,
       name,
       isFolder,
       groupIds,
       createdAt,
       updatedAt,
       deletedAt,
       parentId,
       profilePhotoId,
       groupName,
       creatorName,
       creatorId,
       organisationId,
       samlConfigId,
       sectionId,
       sectionName,
       quickLinkOrder,
       isQuickLink,
       breadcrumbs,
       content,
       defaultChildContent,
       isDirty,
       isDefaultChildContent,
       isLoading,
       mandatoryReadsCreatedAt,
       mandatoryReadsPausedAt,
       mandatoryReadConfirmationStatementText,
       mandatoryReadConfirmationAction,
       mandatoryReadConfirmationNoun,
       mandatoryReadConfirmationPast,
       mandatoryReadsReadAt
FROM mandatory_reads""",
                )
                execSQL("DROP TABLE `mandatory_reads`")
                execSQL("ALTER TABLE `mandatory_reads_temp` RENAME TO `mandatory_reads`")
            }
        }
    }

    val MIGRATION_78_79 = object : Migration(78, 79) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.apply {
                // Added as nullable TEXT, so the new column is NULL on existing rows until the
                // update below.
                execSQL("ALTER TABLE `encrypted_token` ADD COLUMN `refreshToken` TEXT ")
                // Seeds refreshToken from the existing value column, so existing rows have a
                // refresh token right after the upgrade.
                execSQL("UPDATE `encrypted_token` SET refreshToken = value")
            }
        }
    }

    val MIGRATION_79_80 = object : Migration(79, 80) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.apply {
                // INT takes integer affinity in SQLite, the same as INTEGER.
                execSQL("ALTER TABLE `groups` ADD COLUMN `isScimManaged` INT ")
            }
        }
    }

    val MIGRATION_80_81 = object : Migration(80, 81) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.apply {
                execSQL("ALTER TABLE `feed_events` ADD COLUMN `followStatus` TEXT ")
            }
        }
    }

    val MIGRATION_81_82 = object : Migration(81, 82) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.apply {
                // There is one translation per event and content hash. ON DELETE CASCADE removes
                // these rows when the feed_events row with the matching eventId is deleted,
                // provided foreign keys are enforced on the connection.
                execSQL(
                    "CREATE TABLE IF NOT EXISTS `feed_event_translation_meta` (`id` TEXT NOT NULL, `hash` TEXT NOT NULL, `language` TEXT, `direction` TEXT, `text` TEXT, `hasError` INTEGER NOT NULL, `isLoading` INTEGER NOT NULL, PRIMARY KEY(`id`, `hash`), FOREIGN KEY(`id`) REFERENCES `feed_events`(`eventId`) ON UPDATE NO ACTION ON DELETE CASCADE)",
                )
                // This mirrors the feed translation table, keyed to messages.id.
                execSQL(
                    "CREATE TABLE IF NOT EXISTS `message_translation_meta` (`id` TEXT NOT NULL, `hash` TEXT NOT NULL, `language` TEXT, `direction` TEXT, `text` TEXT, `hasError` INTEGER NOT NULL, `isLoading` INTEGER NOT NULL, PRIMARY KEY(`id`, `hash`), FOREIGN KEY(`id`) REFERENCES `messages`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE)",
                )
                // Supported languages are keyed by language code, so each code has at most one
                // row.
                execSQL(
                    "CREATE TABLE IF NOT EXISTS `supported_language` (`name` TEXT NOT NULL, `nativeName` TEXT NOT NULL, `dir` TEXT NOT NULL, `language` TEXT NOT NULL, `isDirty` INTEGER NOT NULL, PRIMARY KEY(`language`))",
                )
                // Both message columns are nullable, so existing messages get NULL without needing
                // a default.
                execSQL("ALTER TABLE `messages` ADD COLUMN `messageHash` TEXT")
                execSQL("ALTER TABLE `messages` ADD COLUMN `detectedLanguage` TEXT")
            }
        }
    }

    val MIGRATION_82_83 = object : Migration(82, 83) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.apply {
                execSQL("ALTER TABLE `users` ADD COLUMN `userPresenceMessage` TEXT ")
                execSQL("ALTER TABLE `users` ADD COLUMN `doNotDisturbs` TEXT ")
                execSQL("ALTER TABLE `users` ADD COLUMN `doNotDisturbEnabled` INTEGER ")
                execSQL("ALTER TABLE `accounts` ADD COLUMN `userPresenceMessage` TEXT ")
            }
        }
    }

    val MIGRATION_83_84 = object : Migration(83, 84) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.apply {
                execSQL("ALTER TABLE `accounts` ADD COLUMN `enforceBiometrics` INTEGER ")
            }
        }
    }

    val MIGRATION_84_85 = object : Migration(84, 85) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.apply {
                // SQLite only accepts a NOT NULL column added to an existing table when it has a
                // default. Existing events get 0 here.
                execSQL("ALTER TABLE `feed_events` ADD COLUMN `commentsClosed` INTEGER NOT NULL DEFAULT 0")
            }
        }
    }

    val MIGRATION_85_86 = object : Migration(85, 86) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.apply {
                execSQL("ALTER TABLE `accounts` ADD COLUMN `jobTitleId` TEXT ")
            }
        }
    }

    val MIGRATION_86_87 = object : Migration(86, 87) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.apply {
                execSQL("ALTER TABLE `accounts` ADD COLUMN `locationId` TEXT")
                execSQL("ALTER TABLE `accounts` ADD COLUMN `locationName` TEXT")
                execSQL("ALTER TABLE `users` ADD COLUMN `locationId` TEXT")
                execSQL("ALTER TABLE `users` ADD COLUMN `locationName` TEXT")
            }
        }
    }

    val MIGRATION_87_88 = object : Migration(87, 88) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.apply {
                execSQL("ALTER TABLE `group_members` ADD COLUMN `isDynamic` INTEGER")
            }
        }
    }

    val MIGRATION_88_89 = object : Migration(88, 89) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.apply {
                execSQL("ALTER TABLE `organisations` ADD COLUMN `kioskModeTimeoutSeconds` INTEGER")
            }
        }
    }

    @JvmField
    val MIGRATION_89_90 = object : Migration(89, 90) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.run {
                // This migration changes no schema. It only empties both tables, leaving their
                // structure as it was.
                execSQL("DELETE FROM `folders`")
                execSQL("DELETE FROM `mandatory_reads`")
            }
        }
    }

    @JvmField
    val MIGRATION_90_91 = object : Migration(90, 91) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.run {
                execSQL("ALTER TABLE `organisations` ADD COLUMN `isDemo` INTEGER")
            }
        }
    }

    @JvmField
    val MIGRATION_91_92 = object : Migration(91, 92) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.run {
                execSQL("ALTER TABLE `folders` ADD COLUMN `viewOnly` INTEGER")
            }
        }
    }

    @JvmField
    val MIGRATION_92_93 = object : Migration(92, 93) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.run {
                // The organisations table gets an integer primaryKey in place of its old key. The
                // copy below gives every row the value 1, so an old table holding more than one
                // row fails the copy on the primary key.
                execSQL(
                    "CREATE TABLE IF NOT EXISTS `organisations_temp` (`primaryKey` INTEGER NOT NULL, `uuid` TEXT NOT NULL, `entityType` TEXT, `samlId` TEXT, `name` TEXT, `brandUrl` TEXT, `brandColour` TEXT, `loadingImageUrl` TEXT, `createdAt` TEXT, `updatedAt` TEXT, `permissions` TEXT, `profilePhotoId` TEXT, `overBillingLimit` INTEGER, `hasSubscription` INTEGER, `kioskModeTimeoutSeconds` INTEGER, `isDirty` INTEGER NOT NULL, `isDemo` INTEGER, PRIMARY KEY(`primaryKey`))",
                )
                // The copied organisation gets the fixed primary key 1
                execSQL(
                    """INSERT INTO `organisations_temp` (primaryKey, uuid, entityType, samlId, name, brandUrl, brandColour, loadingImageUrl, createdAt, updatedAt, permissions, profilePhotoId, overBillingLimit, hasSubscription, kioskModeTimeoutSeconds, isDirty, isDemo)
SELECT 1, uuid, entityType, samlId, name, brandUrl, brandColour, loadingImageUrl, createdAt, updatedAt, permissions, profilePhotoId, overBillingLimit, hasSubscription, kioskModeTimeoutSeconds, isDirty, isDemo
FROM organisations""",
                )
                // The old organisations table is dropped only after its row has been moved.
                execSQL("DROP TABLE `organisations`")
                execSQL("ALTER TABLE `organisations_temp` RENAME TO `organisations`")
            }
        }
    }

    @JvmField
    val MIGRATION_93_94 = object : Migration(93, 94) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.run {
                // Nothing is copied from the old sessions table, so all session counts are
                // discarded. Each week and year pair can hold only one row.
                execSQL("CREATE TABLE IF NOT EXISTS `sessions_temp` (`totalCount` INTEGER NOT NULL, `weekOfYear` INTEGER NOT NULL, `year` INTEGER NOT NULL, PRIMARY KEY(`weekOfYear`, `year`))")
                execSQL("DROP TABLE `sessions`")
                execSQL("ALTER TABLE `sessions_temp` RENAME TO `sessions`")
            }
        }
    }

    @JvmField
    val MIGRATION_94_95 = object : Migration(94, 95) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.run {
                execSQL("ALTER TABLE `accounts` ADD COLUMN `minimumOsVersion` INTEGER")
            }
        }
    }

    @JvmField
    val MIGRATION_95_96 = object : Migration(95, 96) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.run {
                // DROP TABLE without IF EXISTS fails the migration if feed_likes is missing.
                // Reactions move to the columns and table added below.
                execSQL("DROP TABLE `feed_likes`")

                execSQL("ALTER TABLE `feed_events` ADD COLUMN `totalReactionCount` INTEGER")
                execSQL("ALTER TABLE `feed_events` ADD COLUMN `reaction` TEXT")
                execSQL("ALTER TABLE `feed_events` ADD COLUMN `reactionCounts` TEXT")

                // AUTOINCREMENT means ids come from SQLite and are never reused after a delete.
                execSQL("CREATE TABLE IF NOT EXISTS `feed_reactions` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `parentId` TEXT, `createdAt` TEXT, `displayName` TEXT, `profilePhotoId` TEXT, `jobTitle` TEXT, `initials` TEXT, `companyName` TEXT, `departmentName` TEXT, `userId` TEXT NOT NULL, `isDirty` INTEGER, `reactionType` TEXT, `isFromAll` INTEGER)")
            }
        }
    }

    @JvmField
    val MIGRATION_96_97 = object : Migration(96, 97) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.run {
                execSQL("CREATE TABLE IF NOT EXISTS `surveys` (`id` TEXT NOT NULL, `title` TEXT, `createdAt` TEXT, `updatedAt` TEXT, `closeAt` TEXT, `respondedAt` TEXT, `questions` TEXT, `isDirty` INTEGER NOT NULL, `isLoading` INTEGER NOT NULL, PRIMARY KEY(`id`))")
            }
        }
    }

    @JvmField
    val MIGRATION_97_98 = object : Migration(97, 98) {

        override fun migrate(database: SupportSQLiteDatabase) {
            database.run {
                execSQL("ALTER TABLE `notifications` ADD COLUMN `eventType` TEXT")
                execSQL("ALTER TABLE `surveys` ADD COLUMN `version` INTEGER")
            }
        }
    }

    @JvmField
    val MIGRATION_98_99 = object : Migration(98, 99) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.run {
                // The table is dropped and recreated with a new layout, so its existing rows are
                // lost. The drop fails if the table does not exist.
                execSQL("DROP TABLE `notification_center`")
                execSQL("CREATE TABLE IF NOT EXISTS `notification_center` (`id` INTEGER NOT NULL, `unread` INTEGER NOT NULL, PRIMARY KEY(`id`))")
            }
        }
    }

    @JvmField
    val MIGRATION_99_100 = object : Migration(99, 100) {

        override fun migrate(database: SupportSQLiteDatabase) {
            database.run {
                // The mr_ columns mirror the folders columns, including viewOnly and
                // fromQuickLinks. The survey_ columns mirror the surveys columns, all nullable.
                // This lets a startup row be stored without a folder or survey.
                execSQL("CREATE TABLE IF NOT EXISTS `startup` (`id` TEXT NOT NULL, `hasScheduledEvents` INTEGER, `unreadMandatoryReads` INTEGER, `outstandingSurveysCount` INTEGER, `isDirty` INTEGER NOT NULL, `mr_id` TEXT, `mr_name` TEXT, `mr_isFolder` INTEGER, `mr_groupIds` TEXT, `mr_createdAt` TEXT, `mr_updatedAt` TEXT, `mr_deletedAt` TEXT, `mr_parentId` TEXT, `mr_profilePhotoId` TEXT, `mr_groupName` TEXT, `mr_creatorName` TEXT, `mr_creatorId` TEXT, `mr_organisationId` TEXT, `mr_samlConfigId` TEXT, `mr_sectionId` TEXT, `mr_sectionName` TEXT, `mr_quickLinkOrder` INTEGER, `mr_isQuickLink` INTEGER, `mr_breadcrumbs` TEXT, `mr_content` TEXT, `mr_defaultChildContent` TEXT, `mr_viewOnly` INTEGER, `mr_isDirty` INTEGER, `mr_isDefaultChildContent` INTEGER, `mr_isLoading` INTEGER, `mr_serviceMetadata` TEXT, `mr_fromQuickLinks` INTEGER, `mr_mandatoryReadState_createdAt` TEXT, `mr_mandatoryReadState_pausedAt` TEXT, `mr_mandatoryReadState_confirmationStatementText` TEXT, `mr_mandatoryReadState_confirmationAction` TEXT, `mr_mandatoryReadState_confirmationNoun` TEXT, `mr_mandatoryReadState_confirmationPast` TEXT, `mr_mandatoryReadUserState_markedReadAt` TEXT, `survey_id` TEXT, `survey_title` TEXT, `survey_createdAt` TEXT, `survey_updatedAt` TEXT, `survey_closeAt` TEXT, `survey_respondedAt` TEXT, `survey_questions` TEXT, `survey_isDirty` INTEGER, `survey_isLoading` INTEGER, `survey_version` INTEGER, PRIMARY KEY(`id`))")
            }
        }
    }

    @JvmField
    val MIGRATION_100_101 = object : Migration(100, 101) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.run {
                execSQL("ALTER TABLE `feed_events` ADD COLUMN `isDirty` INTEGER")
                // This is the startup layout without mr_viewOnly and mr_fromQuickLinks. No rows
                // are copied, so the existing startup rows are discarded.
                execSQL("CREATE TABLE IF NOT EXISTS `startup_temp` (`id` TEXT NOT NULL, `hasScheduledEvents` INTEGER, `unreadMandatoryReads` INTEGER, `outstandingSurveysCount` INTEGER, `isDirty` INTEGER NOT NULL, `mr_id` TEXT, `mr_name` TEXT, `mr_isFolder` INTEGER, `mr_groupIds` TEXT, `mr_createdAt` TEXT, `mr_updatedAt` TEXT, `mr_deletedAt` TEXT, `mr_parentId` TEXT, `mr_profilePhotoId` TEXT, `mr_groupName` TEXT, `mr_creatorName` TEXT, `mr_creatorId` TEXT, `mr_organisationId` TEXT, `mr_samlConfigId` TEXT, `mr_sectionId` TEXT, `mr_sectionName` TEXT, `mr_quickLinkOrder` INTEGER, `mr_isQuickLink` INTEGER, `mr_breadcrumbs` TEXT, `mr_content` TEXT, `mr_defaultChildContent` TEXT, `mr_isDirty` INTEGER, `mr_isDefaultChildContent` INTEGER, `mr_isLoading` INTEGER, `mr_serviceMetadata` TEXT, `mr_mandatoryReadState_createdAt` TEXT, `mr_mandatoryReadState_pausedAt` TEXT, `mr_mandatoryReadState_confirmationStatementText` TEXT, `mr_mandatoryReadState_confirmationAction` TEXT, `mr_mandatoryReadState_confirmationNoun` TEXT, `mr_mandatoryReadState_confirmationPast` TEXT, `mr_mandatoryReadUserState_markedReadAt` TEXT, `survey_id` TEXT, `survey_title` TEXT, `survey_createdAt` TEXT, `survey_updatedAt` TEXT, `survey_closeAt` TEXT, `survey_respondedAt` TEXT, `survey_questions` TEXT, `survey_isDirty` INTEGER, `survey_isLoading` INTEGER, `survey_version` INTEGER, PRIMARY KEY(`id`))")
                execSQL("DROP TABLE `startup`")
                execSQL("ALTER TABLE `startup_temp` RENAME to `startup`")
            }
        }
    }
}
