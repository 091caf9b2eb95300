package com.welleno.android.core.data.local

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

// Room migrations between database versions, each run as SQL against the database.
class DatabaseMigration {

    /**
     * Each migration moves exactly one version forward, and Room chains them. A database at 45
     * opening at 62 runs 45→46 through 61→62 in order, which is 17 steps. A missing step leaves
     * Room with no path across the gap. SQLiteOpenHelper runs the whole upgrade in one
     * transaction, so one failing statement rolls back every step.
     */
    companion object {
        private val MIGRATION_39_40: Migration = object : Migration(39, 40) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // After migrating, Room checks each table against its entity. Column names, types,
                // nullability and primary key here must match the entity exactly, or opening the
                // database fails.
                database.execSQL("CREATE TABLE IF NOT EXISTS `organisations` (`id` TEXT NOT NULL, `uuid` TEXT, `entityType` TEXT, `samlId` TEXT, `name` TEXT, `brandUrl` TEXT, `brandColour` TEXT, `loadingImageUrl` TEXT, `createdAt` TEXT, `updatedAt` TEXT, `permissions` TEXT, `profilePhotoId` TEXT, `overBillingLimit` INTEGER, `hasSubscription` INTEGER, `isDirty` INTEGER NOT NULL, PRIMARY KEY(`id`))")
            }
        }

        private val MIGRATION_40_41: Migration = object : Migration(40, 41) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Drop before create. Otherwise CREATE TABLE IF NOT EXISTS would keep the old
                // table with its old columns. All cached pagination and message rows are lost
                // here.
                database.execSQL("DROP TABLE IF EXISTS `pagination`")
                database.execSQL("DROP TABLE IF EXISTS `messages`")

                database.execSQL("CREATE TABLE IF NOT EXISTS `pagination` (`id` TEXT NOT NULL, `hasMore` INTEGER NOT NULL, `nextPage` INTEGER NOT NULL, `pageToken` TEXT, `important` INTEGER, `isDirty` INTEGER, PRIMARY KEY(`id`))")
                database.execSQL("CREATE TABLE IF NOT EXISTS `messages` (`id` TEXT NOT NULL, `conversationId` TEXT NOT NULL, `isMentioned` INTEGER, `text` TEXT, `quickReplies` TEXT, `messageType` TEXT, `createdAt` TEXT, `updatedAt` TEXT, `userId` TEXT, `isConfirmed` INTEGER, `isError` INTEGER, `appIdentityId` TEXT, `isUnreadCount` INTEGER, `isEdited` INTEGER, `isDirty` INTEGER, `fromPolling` INTEGER, `attachmentId` TEXT, `isSingle` INTEGER NOT NULL, `like` INTEGER NOT NULL, `likeCount` INTEGER, `parentMessageId` TEXT, `hasChildren` INTEGER NOT NULL, `additional_data` TEXT, `highlightedAt` TEXT, `ranges` TEXT, PRIMARY KEY(`id`))")
                // Dropping `messages` above also dropped its indexes, so this index cannot already
                // exist. Room's schema check also compares index names and columns.
                database.execSQL("CREATE UNIQUE INDEX `index_messages_conversationId_id` ON `messages` (`conversationId`, `id`)")
            }
        }

        private val MIGRATION_41_42: Migration = object : Migration(41, 42) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // SQLite only allows adding a NOT NULL column when it has a non-null default.
                // Existing rows get 0.
                database.execSQL("ALTER TABLE `feed_events` ADD COLUMN `latestCommentsHasMore` INTEGER NOT NULL DEFAULT 0")
            }
        }

        private val MIGRATION_42_43: Migration = object : Migration(42, 43) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // These columns are nullable with no default, so existing rows in all five tables
                // read NULL for them.
                database.execSQL("ALTER TABLE `accounts` ADD COLUMN `departmentId` TEXT")
                database.execSQL("ALTER TABLE `accounts` ADD COLUMN `departmentName` TEXT")
                database.execSQL("ALTER TABLE `accounts` ADD COLUMN `managerId` TEXT")

                database.execSQL("ALTER TABLE `users` ADD COLUMN `departmentId` TEXT")
                database.execSQL("ALTER TABLE `users` ADD COLUMN `departmentName` TEXT")
                database.execSQL("ALTER TABLE `users` ADD COLUMN `managerId` TEXT")

                database.execSQL("ALTER TABLE `conversation_group_members` ADD COLUMN `departmentId` TEXT")
                database.execSQL("ALTER TABLE `conversation_group_members` ADD COLUMN `departmentName` TEXT")
                database.execSQL("ALTER TABLE `conversation_group_members` ADD COLUMN `managerId` TEXT")

                database.execSQL("ALTER TABLE `conversation_users` ADD COLUMN `departmentId` TEXT")
                database.execSQL("ALTER TABLE `conversation_users` ADD COLUMN `departmentName` TEXT")
                database.execSQL("ALTER TABLE `conversation_users` ADD COLUMN `managerId` TEXT")

                database.execSQL("ALTER TABLE `group_members` ADD COLUMN `departmentId` TEXT")
                database.execSQL("ALTER TABLE `group_members` ADD COLUMN `departmentName` TEXT")
                database.execSQL("ALTER TABLE `group_members` ADD COLUMN `managerId` TEXT")
            }
        }

        private val MIGRATION_43_44: Migration = object : Migration(43, 44) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Update entity 'valreLio'
                database.execSQL("DROP TABLE IF EXISTS `feed_events`")
                // `feed_events` is emptied here and again at 45→46 and 50→51. A database older
                // than 43 loses its feed cache three times on the way to 62. NOT NULL columns
                // without defaults work only because the table starts empty.
                database.execSQL("CREATE TABLE IF NOT EXISTS `feed_events` (`eventId` TEXT NOT NULL, `storyId` TEXT, `userId` TEXT, `reportId` TEXT, `eventType` TEXT, `createdAt` TEXT, `creatorId` TEXT, `cardBody` TEXT, `isArchived` INTEGER, `commentsId` TEXT, `commentCount` INTEGER, `likeCount` INTEGER, `like` INTEGER, `dataType` TEXT, `isArchivable` INTEGER, `tags` TEXT, `recipients` TEXT, `isNew` INTEGER, `isDeleted` INTEGER, `commentsDirty` INTEGER NOT NULL, `latestCommentsHasMore` INTEGER NOT NULL, `creatorMetadata_type` TEXT, `creatorMetadata_categoryId` TEXT, `creatorMetadata_serviceName` TEXT, `creatorMetadata_serviceProfilePhotoId` TEXT, `creatorMetadata_recipeName` TEXT, `creatorMetadata_recipeProviderId` TEXT, `creatorMetadata_recipeProviderName` TEXT, `creatorMetadata_recipeProviderProfilePhotoId` TEXT, `postType_id` TEXT, `postType_organisationId` TEXT, `postType_category` TEXT, `postType_name` TEXT, `postType_icon` TEXT, `postType_color` TEXT, `postType_isDefault` INTEGER, `postType_deletedAt` TEXT, `postType_label` TEXT, `postType_placeholder` TEXT, `postType_displayIndex` INTEGER, `postType_isDirty` INTEGER, `liveData_id` TEXT, `liveData_dataType` TEXT, `liveData_body` TEXT, PRIMARY KEY(`eventId`))")
            }
        }

        private val MIGRATION_44_45: Migration = object : Migration(44, 45) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE `accounts` ADD COLUMN `minimumClientVersion` INTEGER;")
                database.execSQL("ALTER TABLE `accounts` ADD COLUMN `recommendedClientVersion` INTEGER;")
                database.execSQL("ALTER TABLE `accounts` ADD COLUMN `scheduledMaintenanceTo` TEXT;")
                database.execSQL("ALTER TABLE `accounts` ADD COLUMN `scheduledMaintenanceFrom` TEXT;")
            }
        }

        private val MIGRATION_45_46: Migration = object : Migration(45, 46) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Existing rows, and later inserts that omit this column, get 0 rather than NULL.
                database.execSQL("ALTER TABLE `apps` ADD COLUMN `isFromUnknown` INTEGER DEFAULT 0")
                // The table schema matches 43→44, but the drop and recreate still discard all feed
                // rows.
                database.execSQL("DROP TABLE IF EXISTS `feed_events`")
                database.execSQL("CREATE TABLE IF NOT EXISTS `feed_events` (`eventId` TEXT NOT NULL, `storyId` TEXT, `userId` TEXT, `reportId` TEXT, `eventType` TEXT, `createdAt` TEXT, `creatorId` TEXT, `cardBody` TEXT, `isArchived` INTEGER, `commentsId` TEXT, `commentCount` INTEGER, `likeCount` INTEGER, `like` INTEGER, `dataType` TEXT, `isArchivable` INTEGER, `tags` TEXT, `recipients` TEXT, `isNew` INTEGER, `isDeleted` INTEGER, `commentsDirty` INTEGER NOT NULL, `latestCommentsHasMore` INTEGER NOT NULL, `creatorMetadata_type` TEXT, `creatorMetadata_categoryId` TEXT, `creatorMetadata_serviceName` TEXT, `creatorMetadata_serviceProfilePhotoId` TEXT, `creatorMetadata_recipeName` TEXT, `creatorMetadata_recipeProviderId` TEXT, `creatorMetadata_recipeProviderName` TEXT, `creatorMetadata_recipeProviderProfilePhotoId` TEXT, `postType_id` TEXT, `postType_organisationId` TEXT, `postType_category` TEXT, `postType_name` TEXT, `postType_icon` TEXT, `postType_color` TEXT, `postType_isDefault` INTEGER, `postType_deletedAt` TEXT, `postType_label` TEXT, `postType_placeholder` TEXT, `postType_displayIndex` INTEGER, `postType_isDirty` INTEGER, `liveData_id` TEXT, `liveData_dataType` TEXT, `liveData_body` TEXT, PRIMARY KEY(`eventId`))")
            }
        }

        private val MIGRATION_46_47: Migration = object : Migration(46, 47) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE `accounts` ADD COLUMN `organisationUuid` TEXT")
            }
        }

        private val MIGRATION_47_48: Migration = object : Migration(47, 48) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE `folders` ADD COLUMN `page_id` TEXT")
                database.execSQL("ALTER TABLE `folders` ADD COLUMN `page_organisationId` TEXT")
                database.execSQL("ALTER TABLE `folders` ADD COLUMN `page_featuredImageId` TEXT")
                database.execSQL("ALTER TABLE `folders` ADD COLUMN `page_authorId` TEXT")
                database.execSQL("ALTER TABLE `folders` ADD COLUMN `page_createdAt` TEXT")
                database.execSQL("ALTER TABLE `folders` ADD COLUMN `page_updatedAt` TEXT")
                database.execSQL("ALTER TABLE `folders` ADD COLUMN `page_publishedAt` TEXT")
                database.execSQL("ALTER TABLE `folders` ADD COLUMN `page_name` TEXT")
            }
        }
        private val MIGRATION_48_49: Migration = object : Migration(48, 49) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("CREATE TABLE IF NOT EXISTS `aliases` (`id` TEXT NOT NULL, `entityType` TEXT, `title` TEXT, `subtitle` TEXT, `organisationId` TEXT, `createdAt` TEXT, `updatedAt` TEXT, `deletedAt` TEXT, `profilePhotoId` TEXT, `enabled` INTEGER, `permissions` TEXT, `isDirty` INTEGER, PRIMARY KEY(`id`))")
                database.execSQL("ALTER TABLE `feed_events` ADD COLUMN `aliasId` TEXT")
            }
        }
        private val MIGRATION_49_50: Migration = object : Migration(49, 50) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE `feed_events` ADD COLUMN `recipientsText` TEXT")
            }
        }
        private val MIGRATION_50_51: Migration = object : Migration(50, 51) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Without IF EXISTS, this fails if the table is missing, and that aborts the whole
                // upgrade.
                database.execSQL("DROP TABLE `feed_events`")
                // The table is rebuilt rather than altered because `liveData_body` becomes
                // `liveData_data`. `aliasId` and `recipientsText`, appended at 48→49 and 49→50,
                // move to new positions in the column list. Existing rows are lost.
                database.execSQL("CREATE TABLE IF NOT EXISTS `feed_events` (`eventId` TEXT NOT NULL, `storyId` TEXT, `userId` TEXT, `aliasId` TEXT, `reportId` TEXT, `eventType` TEXT, `createdAt` TEXT, `creatorId` TEXT, `cardBody` TEXT, `isArchived` INTEGER, `commentsId` TEXT, `commentCount` INTEGER, `likeCount` INTEGER, `like` INTEGER, `dataType` TEXT, `isArchivable` INTEGER, `tags` TEXT, `recipients` TEXT, `isNew` INTEGER, `isDeleted` INTEGER, `commentsDirty` INTEGER NOT NULL, `latestCommentsHasMore` INTEGER NOT NULL, `recipientsText` TEXT, `creatorMetadata_type` TEXT, `creatorMetadata_categoryId` TEXT, `creatorMetadata_serviceName` TEXT, `creatorMetadata_serviceProfilePhotoId` TEXT, `creatorMetadata_recipeName` TEXT, `creatorMetadata_recipeProviderId` TEXT, `creatorMetadata_recipeProviderName` TEXT, `creatorMetadata_recipeProviderProfilePhotoId` TEXT, `postType_id` TEXT, `postType_organisationId` TEXT, `postType_category` TEXT, `postType_name` TEXT, `postType_icon` TEXT, `postType_color` TEXT, `postType_isDefault` INTEGER, `postType_deletedAt` TEXT, `postType_label` TEXT, `postType_placeholder` TEXT, `postType_displayIndex` INTEGER, `postType_isDirty` INTEGER, `liveData_id` TEXT, `liveData_dataType` TEXT, `liveData_data` TEXT, PRIMARY KEY(`eventId`))")
            }
        }
        private val MIGRATION_51_52: Migration = object : Migration(51, 52) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE `feed_events` ADD COLUMN `featureSchedule_from` TEXT")
                database.execSQL("ALTER TABLE `feed_events` ADD COLUMN `featureSchedule_to` TEXT")
                database.execSQL("ALTER TABLE `feed_events` ADD COLUMN `isFeatured` INTEGER")
            }
        }
        private val MIGRATION_52_53: Migration = object : Migration(52, 53) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE `feed_events` ADD COLUMN `isInjected` INTEGER")
                // Without IF EXISTS, this fails if `feed_states` is missing, and the upgrade
                // aborts.
                database.execSQL("DROP TABLE `feed_states`")
                // The key spans all three columns. The same event may appear at several positions
                // or under several post types, but an exact repeat of all three conflicts.
                database.execSQL("CREATE TABLE IF NOT EXISTS `feed_event_state_meta` (`orderIndex` INTEGER NOT NULL, `eventId` TEXT NOT NULL, `postTypeId` TEXT NOT NULL, PRIMARY KEY(`orderIndex`, `eventId`, `postTypeId`))")
            }
        }
        private val MIGRATION_53_54: Migration = object : Migration(53, 54) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Recreating `users` discards every cached user row. That includes the department
                // columns filled since 42→43, which this schema declares again. Without IF EXISTS,
                // a missing table fails the upgrade.
                database.execSQL("DROP TABLE `users`")
                database.execSQL("CREATE TABLE IF NOT EXISTS `users` (`id` TEXT NOT NULL, `companyName` TEXT, `firstName` TEXT, `secondName` TEXT, `displayName` TEXT, `jobTitle` TEXT, `profilePhotoId` TEXT, `userPresenceStatus` TEXT, `organisationId` TEXT, `visibility` TEXT, `createdAt` TEXT, `updatedAt` TEXT, `connectable` INTEGER, `lastActive` TEXT, `timezone` TEXT, `initials` TEXT, `email` TEXT, `skypeName` TEXT, `phoneWork` TEXT, `phoneMobile` TEXT, `connectionString` TEXT, `departmentId` TEXT, `departmentName` TEXT, `managerId` TEXT, `description` TEXT, `isDirty` INTEGER, `isFromPage` INTEGER, `isFromFavourites` INTEGER, `isFromDirectory` INTEGER, `isFromDirectReports` TEXT, `connectionStatus` TEXT, `directChatId` TEXT, `relationshipStrength` REAL, PRIMARY KEY(`id`))")
                database.execSQL("ALTER TABLE `accounts` ADD COLUMN `description` TEXT")
            }
        }
        private val MIGRATION_54_55: Migration = object : Migration(54, 55) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE `feed_likes` ADD COLUMN `departmentName` TEXT")
                // One row per recipient per event. Adding the same recipient to the same event
                // again conflicts on the key.
                database.execSQL("CREATE TABLE IF NOT EXISTS `feed_audience` (`eventId` TEXT NOT NULL, `recipientId` TEXT NOT NULL, `recipientDisplayName` TEXT, `recipientProfilePhotoId` TEXT, `createdAt` TEXT, `isDirty` INTEGER, `addedByid` TEXT, `addedByentityType` TEXT, `addedBydisplayName` TEXT, `addedByprofilePhotoId` TEXT, `addedByAliasid` TEXT, `addedByAliasentityType` TEXT, `addedByAliasdisplayName` TEXT, `addedByAliasprofilePhotoId` TEXT, PRIMARY KEY(`eventId`, `recipientId`))")
            }
        }
        private val MIGRATION_55_56: Migration = object : Migration(55, 56) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("CREATE TABLE IF NOT EXISTS `notifications` (`id` TEXT NOT NULL, `clientAction` TEXT, `message` TEXT, `positionDate` TEXT, `readAt` TEXT, `isDirty` INTEGER NOT NULL, `creatorMetadata_id` TEXT, `creatorMetadata_entityType` TEXT, `creatorMetadata_companyName` TEXT, `creatorMetadata_firstName` TEXT, `creatorMetadata_secondName` TEXT, `creatorMetadata_displayName` TEXT, `creatorMetadata_jobTitle` TEXT, `creatorMetadata_profilePhotoId` TEXT, `creatorMetadata_initials` TEXT, `creatorMetadata_departmentName` TEXT, PRIMARY KEY(`id`))")
            }
        }
        private val MIGRATION_56_57: Migration = object : Migration(56, 57) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE `notifications` ADD COLUMN `creatorMetadata_iconUrl` TEXT")
                database.execSQL("ALTER TABLE `notifications` ADD COLUMN `creatorMetadata_providerProfilePhotoId` TEXT")
            }
        }
        private val MIGRATION_57_58: Migration = object : Migration(57, 58) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // An INTEGER PRIMARY KEY column is SQLite's rowid. An insert without `id` gets the
                // next free value.
                database.execSQL("CREATE TABLE IF NOT EXISTS `notification_center` (`id` INTEGER NOT NULL, `unread` INTEGER NOT NULL, PRIMARY KEY(`id`))")
            }
        }
        private val MIGRATION_58_59: Migration = object : Migration(58, 59) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE `folders` ADD COLUMN `isLoading` INTEGER")
                // Runs before the `users` rebuild? No: this runs after 53→54, so `isLoading` is
                // appended to the rebuilt table. Existing rows read NULL.
                database.execSQL("ALTER TABLE `users` ADD COLUMN `isLoading` INTEGER")
            }
        }
        private val MIGRATION_59_60: Migration = object : Migration(59, 60) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Recreate `folders` entity with `fromQuickLinks` in its primary key.
                database.execSQL("DROP TABLE `folders`")
                // SQLite cannot change a primary key in place, so `folders` is rebuilt and its
                // rows are lost. With `fromQuickLinks` in the key, one folder id can hold two
                // rows, one for each value. `fromQuickLinks` is NOT NULL with no default, which
                // works only because the table starts empty.
                database.execSQL("CREATE TABLE IF NOT EXISTS `folders` (`id` TEXT NOT NULL, `name` TEXT, `isFolder` INTEGER, `groupIds` TEXT, `createdAt` TEXT, `updatedAt` TEXT, `deletedAt` TEXT, `parentId` TEXT, `profilePhotoId` TEXT, `groupName` TEXT, `creatorName` TEXT, `creatorId` TEXT, `organisationId` TEXT, `samlConfigId` TEXT, `sectionId` TEXT, `sectionName` TEXT, `quickLinkOrder` INTEGER, `isQuickLink` INTEGER, `breadcrumbs` TEXT, `content` TEXT, `defaultChildContent` TEXT, `isDirty` INTEGER, `isDefaultChildContent` INTEGER NOT NULL, `isLoading` INTEGER, `fromQuickLinks` INTEGER NOT NULL, PRIMARY KEY(`id`, `fromQuickLinks`))")

                // Add creatorMetadata to `feed_events` entity.
                database.execSQL("ALTER TABLE `feed_events` ADD COLUMN `creatorMetadata` TEXT")

                // Add `sections` entity.
                database.execSQL("CREATE TABLE IF NOT EXISTS `sections` (`id` TEXT NOT NULL, `name` TEXT, `displayIndex` INTEGER, `createdAt` TEXT, `updatedAt` TEXT, `isDirty` INTEGER NOT NULL, PRIMARY KEY(`id`))")
            }
        }
        /**
         * `mandatory_reads` repeats the `folders` columns plus the three read timestamps. It has
         * no `fromQuickLinks` and is keyed on `id` alone, so each id holds at most one row.
         */
        private val MIGRATION_60_61: Migration = object : Migration(60, 61) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Add `mandatory_reads` entity.
                database.execSQL("CREATE TABLE IF NOT EXISTS `mandatory_reads` (`id` TEXT NOT NULL, `name` TEXT, `isFolder` INTEGER, `groupIds` TEXT, `createdAt` TEXT, `updatedAt` TEXT, `deletedAt` TEXT, `parentId` TEXT, `profilePhotoId` TEXT, `groupName` TEXT, `creatorName` TEXT, `creatorId` TEXT, `organisationId` TEXT, `samlConfigId` TEXT, `sectionId` TEXT, `sectionName` TEXT, `quickLinkOrder` INTEGER, `isQuickLink` INTEGER, `breadcrumbs` TEXT, `content` TEXT, `defaultChildContent` TEXT, `isDirty` INTEGER, `isDefaultChildContent` INTEGER NOT NULL, `isLoading` INTEGER, `mandatoryReadsCreatedAt` TEXT, `mandatoryReadsPausedAt` TEXT, `mandatoryReadsReadAt` TEXT, PRIMARY KEY(`id`))")

                // Add mandatory reads timestamp columns to `folders` entity.
                database.execSQL("ALTER TABLE `folders` ADD COLUMN `mandatoryReadsCreatedAt` TEXT")
                // These are nullable, so existing folders read NULL for all three timestamps.
                database.execSQL("ALTER TABLE `folders` ADD COLUMN `mandatoryReadsPausedAt` TEXT")
                database.execSQL("ALTER TABLE `folders` ADD COLUMN `mandatoryReadsReadAt` TEXT")

                // Add previousMarkedReadDate column to `notification_center` entity.
                database.execSQL("ALTER TABLE `notification_center` ADD COLUMN `previousMarkedReadDate` TEXT")

                // Add `deletedBy` column to messages.
                database.execSQL("ALTER TABLE `messages` ADD COLUMN `deletedBy` TEXT")
            }
        }

        private val MIGRATION_61_62: Migration = object : Migration(61, 62) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // `messages` still has the schema created at 40→41 plus `deletedBy`. Existing rows
                // read NULL for `aliasId`.
                database.execSQL("ALTER TABLE `messages` ADD COLUMN `aliasId` TEXT")
            }
        }
    }
}
