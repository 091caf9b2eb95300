package com.welleno.android.core.data.local

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Each Migration covers exactly one version step, and Room chains them in order. For example,
 * going from 30 to 33 runs 30_31, then 31_32, then 32_33. After the last step Room compares every
 * table with the entities of the target version. Any difference in column name, type, nullability
 * or primary key makes opening the database throw, so each CREATE here has to match its entity
 * exactly.
 */
object DatabaseMigration {

    private val MIGRATION_24_25 = object : Migration(24, 25) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // Dropping first makes the CREATE below always build the new schema; IF NOT EXISTS
            // alone would keep an older table with its old columns. All cached apps are lost.
            database.execSQL("DROP TABLE IF EXISTS `apps`")

            // identityId is declared NOT NULL explicitly because SQLite otherwise lets a
            // non-integer PRIMARY KEY column hold NULL, and Room compares nullability.
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `apps` (" +
                        "`id` TEXT, " +
                        "`appId` TEXT, " +
                        "`identityId` TEXT NOT NULL, " +
                        "`name` TEXT, " +
                        "`displayName` TEXT, " +
                        "`initials` TEXT, " +
                        "`description` TEXT, " +
                        "`developedBy` TEXT, " +
                        "`developerOrganisationId` TEXT, " +
                        "`companyName` TEXT, " +
                        "`jobTitle` TEXT, " +
                        "`organisationId` TEXT, " +
                        "`profilePhotoId` TEXT, " +
                        "`externalUrl` TEXT, " +
                        "`launchUrl` TEXT, " +
                        "`_navType` TEXT NOT NULL, " +
                        "`type` TEXT, " +
                        "`visibility` TEXT, " +
                        "`status` TEXT, " +
                        "`frameSize` TEXT, " +
                        "`createdAt` TEXT, " +
                        "`updatedAt` TEXT, " +
                        "`isFeatured` INTEGER NOT NULL, " +
                        "`isEnabled` INTEGER NOT NULL, " +
                        "`isDefault` INTEGER NOT NULL, " +
                        "`isConnectable` INTEGER NOT NULL, " +
                        "`isDisconnectable` INTEGER NOT NULL, " +
                        "`isDirty` INTEGER, " +
                        "`media` TEXT, " +
                        "`viewType` INTEGER, " +
                        "`connectionStatus` TEXT, " +
                        "`directChatId` TEXT, " +
                        "`relationshipStrength` REAL, " +
                        "PRIMARY KEY(`identityId`)" +
                        ")"
            )
        }
    }

    private val MIGRATION_25_26 = object : Migration(25, 26) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("DROP TABLE IF EXISTS `apps`")

            // Compared with 24_25, viewType is gone and finalType and permissions are added.
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `apps` (" +
                        "`id` TEXT, " +
                        "`appId` TEXT, " +
                        "`identityId` TEXT NOT NULL, " +
                        "`name` TEXT, " +
                        "`displayName` TEXT, " +
                        "`initials` TEXT, " +
                        "`description` TEXT, " +
                        "`developedBy` TEXT, " +
                        "`developerOrganisationId` TEXT, " +
                        "`companyName` TEXT, " +
                        "`jobTitle` TEXT, " +
                        "`organisationId` TEXT, " +
                        "`profilePhotoId` TEXT, " +
                        "`externalUrl` TEXT, " +
                        "`launchUrl` TEXT, " +
                        "`_navType` TEXT NOT NULL, " +
                        "`type` TEXT, " +
                        "`visibility` TEXT, " +
                        "`status` TEXT, " +
                        "`frameSize` TEXT, " +
                        "`createdAt` TEXT, " +
                        "`updatedAt` TEXT, " +
                        "`isFeatured` INTEGER NOT NULL, " +
                        "`isEnabled` INTEGER NOT NULL, " +
                        "`isDefault` INTEGER NOT NULL, " +
                        "`isConnectable` INTEGER NOT NULL, " +
                        "`isDisconnectable` INTEGER NOT NULL, " +
                        "`isDirty` INTEGER, " +
                        "`media` TEXT, " +
                        "`finalType` INTEGER, " +
                        "`permissions` TEXT, " +
                        "`connectionStatus` TEXT, " +
                        "`directChatId` TEXT, " +
                        "`relationshipStrength` REAL, " +
                        "PRIMARY KEY(`identityId`)" +
                        ")"
            )
            database.execSQL("UPDATE apps SET isDirty = 1")
        }
    }

    private val MIGRATION_26_27 = object : Migration(26, 27) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("DROP TABLE IF EXISTS `apps`")

            // Rebuilding lets one step remove `_navType` and add viewType and the two header
            // colour columns. Any rows present are lost again.
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `apps` (" +
                        "`id` TEXT, " +
                        "`appId` TEXT, " +
                        "`identityId` TEXT NOT NULL, " +
                        "`name` TEXT, " +
                        "`displayName` TEXT, " +
                        "`initials` TEXT, " +
                        "`description` TEXT, " +
                        "`developedBy` TEXT, " +
                        "`developerOrganisationId` TEXT, " +
                        "`companyName` TEXT, " +
                        "`jobTitle` TEXT, " +
                        "`organisationId` TEXT, " +
                        "`profilePhotoId` TEXT, " +
                        "`externalUrl` TEXT, " +
                        "`launchUrl` TEXT, " +
                        "`type` TEXT, " +
                        "`visibility` TEXT, " +
                        "`status` TEXT, " +
                        "`frameSize` TEXT, " +
                        "`createdAt` TEXT, " +
                        "`updatedAt` TEXT, " +
                        "`isFeatured` INTEGER NOT NULL, " +
                        "`isEnabled` INTEGER NOT NULL, " +
                        "`isDefault` INTEGER NOT NULL, " +
                        "`isConnectable` INTEGER NOT NULL, " +
                        "`isDisconnectable` INTEGER NOT NULL, " +
                        "`isDirty` INTEGER, " +
                        "`media` TEXT, " +
                        "`viewType` INTEGER, " +
                        "`headerPrimaryColor` TEXT, " +
                        "`headerSecondaryColor` TEXT, " +
                        "`finalType` INTEGER, " +
                        "`permissions` TEXT, " +
                        "`connectionStatus` TEXT, " +
                        "`directChatId` TEXT, " +
                        "`relationshipStrength` REAL, " +
                        "PRIMARY KEY(`identityId`)" +
                        ")"
            )
        }
    }

    private val MIGRATION_27_28 = object : Migration(27, 28) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // This step only adds a table, so all existing cached data is kept. Every row needs
            // non-null id, title, type and isDirty.
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `documents` (`id` TEXT NOT NULL, `title` TEXT NOT NULL, " +
                        "`parentId` TEXT, `type` TEXT NOT NULL, `path` TEXT, `fileSize` TEXT, `fileExtension` TEXT, " +
                        "`photoId` TEXT, `mimeType` TEXT, `lastOpened` TEXT, " +
                        "`isDirty` INTEGER NOT NULL, PRIMARY KEY(`id`))"
            )

        }

    }

    private val MIGRATION_28_29 = object : Migration(28, 29) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("DROP TABLE IF EXISTS `users`")

            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `users` (`id` TEXT NOT NULL, `companyName` TEXT, `firstName` TEXT, " +
                        "`secondName` TEXT, `displayName` TEXT, `jobTitle` TEXT, `profilePhotoId` TEXT, " +
                        "`userPresenceStatus` TEXT, `organisationId` TEXT, `visibility` TEXT, " +
                        "`createdAt` TEXT, `updatedAt` TEXT, `connectable` INTEGER, `lastActive` TEXT, `timezone` TEXT, " +
                        "`initials` TEXT, `email` TEXT, `skypeName` TEXT, " +
                        "`phoneWork` TEXT, `phoneMobile` TEXT, `connectionString` TEXT, `isDirty` INTEGER, `isFromPage` INTEGER NOT NULL, " +
                        "`connectionStatus` TEXT, `directChatId` TEXT, `relationshipStrength` REAL, " +
                        "PRIMARY KEY(`id`))"
            )

            // The users table was just emptied. Deleting the 'contact_page' row removes paging
            // state that described the deleted users, while other pagination rows stay intact.
            database.execSQL("DELETE FROM `pagination` WHERE id = 'contact_page'")
        }
    }

    private val MIGRATION_29_30 = object : Migration(29, 30) {
        override fun migrate(database: SupportSQLiteDatabase) {

            // ADD COLUMN fills existing rows with NULL, which works only because these columns are
            // nullable.
            database.execSQL("ALTER TABLE `accounts` ADD COLUMN detailsVisible INTEGER")
            database.execSQL(
                "ALTER TABLE `accounts` ADD COLUMN postedToFeed INTEGER"
            )

            database.execSQL("ALTER TABLE `groups` ADD COLUMN restrictedPosting INTEGER")

        }
    }

    private val MIGRATION_30_31 = object : Migration(30, 31) {
        override fun migrate(database: SupportSQLiteDatabase) {

            // pagination and users are dropped before anything else and recreated at the end of
            // this step, so both start empty under their new schema.
            var sql = "DROP TABLE IF EXISTS `pagination`"
            database.execSQL(sql)

            sql = "DROP TABLE IF EXISTS `users`"
            database.execSQL(sql)

            // Each UPDATE needs its table and column to exist at version 30; otherwise execSQL
            // throws and the whole upgrade fails. The accounts column is `dirty`, not `isDirty`.
            // Setting the flag on every row marks all cached rows in these tables as dirty.
            sql = "UPDATE `accounts` SET dirty = 1"
            database.execSQL(sql)

            sql = "UPDATE `apps` SET isDirty = 1"
            database.execSQL(sql)

            sql = "UPDATE `groups` SET isDirty = 1"
            database.execSQL(sql)

            sql = "UPDATE `group_conversations` SET isDirty = 1"
            database.execSQL(sql)

            sql = "UPDATE `group_members` SET isDirty = 1"
            database.execSQL(sql)

            sql = "UPDATE `linked_accounts` SET isDirty = 1"
            database.execSQL(sql)

            sql = "UPDATE `messages` SET isDirty = 1"
            database.execSQL(sql)

            // Every row gets 2 in all three status columns.
            sql =
                "UPDATE `conversations_states` SET inboxStatus = 2, singleStatus = 2, faveStatus = 2"
            database.execSQL(sql)

            // An INTEGER PRIMARY KEY aliases the SQLite rowid, so an insert without an id is
            // assigned the next rowid.
            sql =
                "CREATE TABLE IF NOT EXISTS `feed` (`id` INTEGER NOT NULL, `lastRead` TEXT NOT NULL, PRIMARY KEY(`id`))"
            database.execSQL(sql)

            // AUTOINCREMENT keeps the counter in sqlite_sequence, so ids of deleted rows are never
            // handed out again.
            sql =
                "CREATE TABLE IF NOT EXISTS `feed_acknowledgements` (`id` INTEGER PRIMARY KEY AUTOINCREMENT," +
                        " `userId` TEXT NOT NULL, `acknowledgedAt` TEXT, `eventId` TEXT," +
                        " `isDirty` INTEGER, `displayName` TEXT, `profilePhotoId` TEXT, `jobTitle` TEXT," +
                        " `initials` TEXT, `companyName` TEXT)"
            database.execSQL(sql)

            sql = "CREATE TABLE IF NOT EXISTS `feed_likes` (`id` INTEGER PRIMARY KEY AUTOINCREMENT," +
                    " `eventId` TEXT, `createdAt` TEXT, `displayName` TEXT," +
                    " `profilePhotoId` TEXT, `jobTitle` TEXT, `initials` TEXT," +
                    " `companyName` TEXT, `userId` TEXT NOT NULL, `isDirty` INTEGER)"
            database.execSQL(sql)

            sql = "CREATE TABLE IF NOT EXISTS `post_types` (`id` TEXT NOT NULL, `organisationId` TEXT NOT NULL," +
                    " `category` TEXT NOT NULL, `name` TEXT NOT NULL, `icon` TEXT NOT NULL," +
                    " `color` TEXT NOT NULL, `isDefault` INTEGER NOT NULL, `deletedAt` TEXT," +
                    " `isDirty` INTEGER NOT NULL, PRIMARY KEY(`id`))"
            database.execSQL(sql)

            // Most columns are NOT NULL with no default, so an insert missing any of them is
            // rejected. 32_33 relaxes this.
            sql = "CREATE TABLE IF NOT EXISTS `feed_events` (`eventId` TEXT NOT NULL, `storyId` TEXT NOT NULL, `userId` TEXT NOT NULL, `eventType` TEXT NOT NULL," +
                    " `createdAt` TEXT NOT NULL, `creatorId` TEXT NOT NULL, `cardBody` TEXT NOT NULL, `isArchived` INTEGER NOT NULL, `commentsId` TEXT," +
                    " `commentCount` INTEGER, `likeCount` INTEGER, `like` INTEGER, `id` TEXT, `dataType` TEXT," +
                    " `isArchivable` INTEGER NOT NULL, `tags` TEXT NOT NULL, `isDirty` INTEGER NOT NULL, `postTypeId` TEXT, `isNew` INTEGER NOT NULL, `type` TEXT," +
                    " `categoryId` TEXT, `serviceName` TEXT, `serviceProfilePhotoId` TEXT, PRIMARY KEY(`eventId`))"
            database.execSQL(sql)

            // The recreated table adds pageToken and important. Earlier paging rows were already
            // removed by the drop above.
            sql = "CREATE TABLE IF NOT EXISTS `pagination` (`id` TEXT NOT NULL, `hasMore` INTEGER NOT NULL," +
                    " `nextPage` INTEGER NOT NULL, `pageToken` TEXT, `important` INTEGER, `isDirty` INTEGER, PRIMARY KEY(`id`))"
            database.execSQL(sql)

            // The schema is the same as in 28_29; recreating it after the drop above leaves the
            // table empty.
            sql = "CREATE TABLE IF NOT EXISTS `users` (`id` TEXT NOT NULL, `companyName` TEXT, `firstName` TEXT, " +
                    "`secondName` TEXT, `displayName` TEXT, `jobTitle` TEXT, `profilePhotoId` TEXT, " +
                    "`userPresenceStatus` TEXT, `organisationId` TEXT, `visibility` TEXT, " +
                    "`createdAt` TEXT, `updatedAt` TEXT, `connectable` INTEGER, `lastActive` TEXT, `timezone` TEXT, " +
                    "`initials` TEXT, `email` TEXT, `skypeName` TEXT, " +
                    "`phoneWork` TEXT, `phoneMobile` TEXT, `connectionString` TEXT, `isDirty` INTEGER, " +
                    "`isFromPage` INTEGER NOT NULL, " +
                    "`connectionStatus` TEXT, `directChatId` TEXT, `relationshipStrength` REAL, " +
                    "PRIMARY KEY(`id`))"
            database.execSQL(sql)
        }
    }

    private val MIGRATION_31_32 = object : Migration(31, 32) {
        override fun migrate(database: SupportSQLiteDatabase) {

            // Documents rows are not moved into folders, so folders starts empty.
            database.execSQL("DROP TABLE IF EXISTS `documents`")

            // Every column except id is nullable, so a row may leave a whole shortcut_ or
            // attachment_ group unset.
            val sql =
                "CREATE TABLE IF NOT EXISTS `folders` (`id` TEXT NOT NULL, `name` TEXT, " +
                        "`isFolder` INTEGER, `groupId` TEXT, `createdAt` TEXT, `updatedAt` TEXT, `deletedAt` TEXT, " +
                        "`parentId` TEXT, `profilePhotoId` TEXT, `groupName` TEXT, `creatorName` TEXT, " +
                        "`breadcrumbs` TEXT, `isDirty` INTEGER, " +
                        "`shortcut_id` TEXT, `shortcut_name` TEXT, `shortcut_description` TEXT, `shortcut_organisationId` TEXT, " +
                        "`shortcut_url` TEXT, `shortcut_configUrl` TEXT, `shortcut_isExternal` INTEGER, `shortcut_createdAt` TEXT, " +
                        "`shortcut_updatedAt` TEXT, `shortcut_deletedAt` TEXT, `shortcut_frameSize` TEXT, `shortcut_navType` TEXT, " +
                        "`shortcut_headerPrimaryColor` TEXT, `shortcut_headerSecondaryColor` TEXT, `shortcut_isDefault` INTEGER, " +
                        "`shortcut_isEnabled` INTEGER, `shortcut_defaultIconId` TEXT, " +
                        "`attachment_id` TEXT, `attachment_fileName` TEXT, `attachment_fileExt` TEXT, `attachment_fileSize` INTEGER, " +
                        "`attachment_width` INTEGER, `attachment_height` INTEGER, `attachment_mimeType` TEXT, " +
                        "`attachment_deprecatedUserId` TEXT, `attachment_bucketName` TEXT, `attachment_deprecatedAppIdentityId` TEXT, " +
                        "`attachment_attachmentType` TEXT, `attachment_uploaderId` TEXT, " +
                        "PRIMARY KEY(`id`))"
            database.execSQL(sql)
        }
    }


    private val MIGRATION_32_33 = object : Migration(32, 33) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // After the rebuild, only eventId stays NOT NULL. Post type fields are stored inline
            // as postType_ columns in each event row.
            var sql = "DROP TABLE IF EXISTS `feed_events`"
            database.execSQL(sql)

            sql = "CREATE TABLE IF NOT EXISTS `feed_events` (`eventId` TEXT NOT NULL, `storyId` TEXT, `userId` TEXT, `eventType` TEXT," +
                    " `createdAt` TEXT, `creatorId` TEXT, `cardBody` TEXT, `isArchived` INTEGER, `commentsId` TEXT," +
                    " `commentCount` INTEGER, `likeCount` INTEGER, `like` INTEGER, `dataType` TEXT," +
                    " `isArchivable` INTEGER, `tags` TEXT, `recipients` TEXT, `isDirty` INTEGER, `isNew` INTEGER," +
                    " `creatorMetadata_type` TEXT, `creatorMetadata_categoryId` TEXT, `creatorMetadata_serviceName` TEXT," +
                    " `creatorMetadata_serviceProfilePhotoId` TEXT, `creatorMetadata_recipeName` TEXT," +
                    " `creatorMetadata_recipeProviderId` TEXT, `creatorMetadata_recipeProviderName` TEXT," +
                    " `creatorMetadata_recipeProviderProfilePhotoId` TEXT," +
                    " `postType_id` TEXT, `postType_organisationId` TEXT, `postType_category` TEXT," +
                    " `postType_name` TEXT, `postType_icon` TEXT, `postType_color` TEXT," +
                    " `postType_isDefault` INTEGER, `postType_deletedAt` TEXT, `postType_isDirty` INTEGER," +
                    " `liveData_id` TEXT, `liveData_dataType` TEXT, `liveData_body` TEXT," +
                    " PRIMARY KEY(`eventId`))"
            database.execSQL(sql)
        }
    }

    private val MIGRATION_33_34 = object : Migration(33, 34) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // All three drops run before the creates, so no new table meets an old one. Cached
            // feed events, likes and post types are lost.
            var sql = "DROP TABLE IF EXISTS `feed_events`"
            database.execSQL(sql)
            sql = "DROP TABLE IF EXISTS `feed_likes`"
            database.execSQL(sql)
            sql = "DROP TABLE IF EXISTS `post_types`"
            database.execSQL(sql)

            sql = "CREATE TABLE IF NOT EXISTS `feed_events` (`eventId` TEXT NOT NULL, `storyId` TEXT, `userId` TEXT, `eventType` TEXT," +
                    " `createdAt` TEXT, `creatorId` TEXT, `cardBody` TEXT, `isArchived` INTEGER, `commentsId` TEXT," +
                    " `commentCount` INTEGER, `likeCount` INTEGER, `like` INTEGER, `dataType` TEXT," +
                    " `isArchivable` INTEGER, `tags` TEXT, `recipients` TEXT, `isNew` INTEGER, `isDeleted` INTEGER," +
                    " `creatorMetadata_type` TEXT, `creatorMetadata_categoryId` TEXT, `creatorMetadata_serviceName` TEXT," +
                    " `creatorMetadata_serviceProfilePhotoId` TEXT, `creatorMetadata_recipeName` TEXT," +
                    " `creatorMetadata_recipeProviderId` TEXT, `creatorMetadata_recipeProviderName` TEXT," +
                    " `creatorMetadata_recipeProviderProfilePhotoId` TEXT," +
                    " `postType_id` TEXT, `postType_organisationId` TEXT, `postType_category` TEXT," +
                    " `postType_name` TEXT, `postType_icon` TEXT, `postType_color` TEXT," +
                    " `postType_isDefault` INTEGER, `postType_deletedAt` TEXT, `postType_label` TEXT," +
                    " `postType_placeholder` TEXT, `postType_displayIndex` INTEGER, `postType_isDirty` INTEGER," +
                    " `liveData_id` TEXT, `liveData_dataType` TEXT, `liveData_body` TEXT," +
                    " PRIMARY KEY(`eventId`))"
            database.execSQL(sql)

            // The three status columns are NOT NULL with no default, so every insert must supply
            // all of them.
            sql = "CREATE TABLE IF NOT EXISTS `feed_states` (`eventId` TEXT NOT NULL, `allStatus` INTEGER NOT NULL," +
                    " `pageStatus` INTEGER NOT NULL, `dismissedStatus` INTEGER NOT NULL, PRIMARY KEY(`eventId`))"
            database.execSQL(sql)

            // The id is declared NOT NULL here, unlike the 30_31 version. Room compares
            // nullability, so this flag must match the entity.
            sql = "CREATE TABLE IF NOT EXISTS `feed_likes` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL," +
                    " `eventId` TEXT, `createdAt` TEXT, `displayName` TEXT," +
                    " `profilePhotoId` TEXT, `jobTitle` TEXT, `initials` TEXT," +
                    " `companyName` TEXT, `userId` TEXT NOT NULL, `isDirty` INTEGER)"
            database.execSQL(sql)

            // organisationId becomes nullable, and label, placeholder and displayIndex are added.
            // The remaining NOT NULL columns still have no default.
            sql = "CREATE TABLE IF NOT EXISTS `post_types` (`id` TEXT NOT NULL, `organisationId` TEXT," +
                    " `category` TEXT NOT NULL, `name` TEXT NOT NULL, `icon` TEXT NOT NULL," +
                    " `color` TEXT NOT NULL, `isDefault` INTEGER NOT NULL, `deletedAt` TEXT," +
                    " `label` TEXT, `placeholder` TEXT, `displayIndex` INTEGER," +
                    " `isDirty` INTEGER NOT NULL, PRIMARY KEY(`id`))"
            database.execSQL(sql)
        }
    }

    private val MIGRATION_34_35 = object : Migration(34, 35) {
        override fun migrate(database: SupportSQLiteDatabase) {
            val sql = "ALTER TABLE `accounts` ADD COLUMN `permissions` TEXT"
            database.execSQL(sql)
        }
    }

    private val MIGRATION_35_36 = object : Migration(35, 36) {
        override fun migrate(database: SupportSQLiteDatabase) {
            var sql = "ALTER TABLE `conversations` ADD COLUMN `archived` INTEGER"
            database.execSQL(sql)
            // SQLite accepts ADD COLUMN with NOT NULL only when a non-null DEFAULT is given.
            // Existing rows get 0 here.
            sql = "ALTER TABLE `conversations_states` ADD COLUMN `archivedStatus` INTEGER NOT NULL DEFAULT 0"
            database.execSQL(sql)
        }
    }

    private val MIGRATION_36_37 = object : Migration(36, 37) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // DEFAULT 1 sets commentsDirty to 1 on every existing event, so all of them start out
            // flagged.
            val sql = "ALTER TABLE `feed_events` ADD COLUMN `commentsDirty` INTEGER NOT NULL DEFAULT 1"
            database.execSQL(sql)
        }
    }

    private val MIGRATION_37_38 = object : Migration(37, 38) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // apps and messages are rebuilt rather than altered because the apps boolean columns
            // lose NOT NULL, which ALTER TABLE cannot change. Every cached app and message is
            // discarded, not copied.
            var sql = "DROP TABLE IF EXISTS `apps`"
            database.execSQL(sql)
            sql = "DROP TABLE IF EXISTS `messages`"
            database.execSQL(sql)

            sql = "CREATE TABLE IF NOT EXISTS `apps` (" +
                    "`id` TEXT, " +
                    "`appId` TEXT, " +
                    "`identityId` TEXT NOT NULL, " +
                    "`name` TEXT, " +
                    "`displayName` TEXT, " +
                    "`initials` TEXT, " +
                    "`description` TEXT, " +
                    "`developedBy` TEXT, " +
                    "`developerOrganisationId` TEXT, " +
                    "`companyName` TEXT, " +
                    "`jobTitle` TEXT, " +
                    "`organisationId` TEXT, " +
                    "`profilePhotoId` TEXT, " +
                    "`externalUrl` TEXT, " +
                    "`launchUrl` TEXT, " +
                    "`type` TEXT, " +
                    "`visibility` TEXT, " +
                    "`status` TEXT, " +
                    "`frameSize` TEXT, " +
                    "`createdAt` TEXT, " +
                    "`updatedAt` TEXT, " +
                    "`isFeatured` INTEGER, " +
                    "`isEnabled` INTEGER, " +
                    "`isDefault` INTEGER, " +
                    "`isConnectable` INTEGER, " +
                    "`isDisconnectable` INTEGER, " +
                    "`isDirty` INTEGER, " +
                    "`media` TEXT, " +
                    "`viewType` INTEGER, " +
                    "`headerPrimaryColor` TEXT, " +
                    "`headerSecondaryColor` TEXT, " +
                    "`finalType` INTEGER, " +
                    "`permissions` TEXT, " +
                    "`connectionStatus` TEXT, " +
                    "`directChatId` TEXT, " +
                    "`relationshipStrength` REAL, " +
                    "PRIMARY KEY(`identityId`)" +
                    ")"
            database.execSQL(sql)

            // The rebuilt messages table keeps only id, conversationId and isSingle as NOT NULL.
            sql = "CREATE TABLE IF NOT EXISTS `messages` (" +
                    "`id` TEXT NOT NULL, " +
                    "`conversationId` TEXT NOT NULL, " +
                    "`isMentioned` INTEGER, " +
                    "`text` TEXT, " +
                    "`quickReplies` TEXT, " +
                    "`messageType` TEXT, " +
                    "`createdAt` TEXT, " +
                    "`updatedAt` TEXT, " +
                    "`userId` TEXT, " +
                    "`isConfirmed` INTEGER, " +
                    "`isError` INTEGER, " +
                    "`appIdentityId` TEXT, " +
                    "`isUnreadCount` INTEGER, " +
                    "`isEdited` INTEGER, " +
                    "`isDirty` INTEGER, " +
                    "`fromPolling` INTEGER, " +
                    "`attachmentId` TEXT, " +
                    "`isSingle` INTEGER NOT NULL, " +
                    "`likeCount` INTEGER, " +
                    "`additional_data` TEXT, " +
                    "`highlightedAt` TEXT, " +
                    "`ranges` TEXT, " +
                    "PRIMARY KEY(`id`)" +
                    ")"
            database.execSQL(sql)

            // Dropping messages above also removed its indexes, so this CREATE without IF NOT
            // EXISTS cannot collide with an old one. The name follows Room's
            // index_<table>_<columns> pattern, and Room checks both index name and columns against
            // the entity.
            sql = "CREATE UNIQUE INDEX `index_messages_conversationId_id` " +
                    "ON `messages` (`conversationId`, `id`)"
            database.execSQL(sql)
        }
    }

    private val MIGRATION_38_39 = object : Migration(38, 39) {
        override fun migrate(database: SupportSQLiteDatabase) {

            // LIKE is an SQL keyword, so the column name must stay backquoted. DEFAULT 0 gives
            // every existing message 0 and satisfies NOT NULL.
            var sql = "ALTER TABLE `messages` ADD COLUMN `like` INTEGER NOT NULL DEFAULT 0"
            database.execSQL(sql)

            // feed_likes replaces eventId with parentId. Dropping and recreating it loses every
            // cached like.
            sql = "DROP TABLE IF EXISTS `feed_likes`"
            database.execSQL(sql)

            sql = "CREATE TABLE IF NOT EXISTS `feed_likes` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL," +
                    " `parentId` TEXT, `createdAt` TEXT, `displayName` TEXT," +
                    " `profilePhotoId` TEXT, `jobTitle` TEXT, `initials` TEXT," +
                    " `companyName` TEXT, `userId` TEXT NOT NULL, `isDirty` INTEGER)"
            database.execSQL(sql)
        }
    }
}
