package com.welleno.android.core.data.local

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Migrations run inside the open helper's upgrade transaction. If any statement throws, the file
 * stays at its old version.
 */
object DatabaseMigration {
    private val MIGRATION_1_2 = object : Migration(1, 2) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // ADD COLUMN without a default leaves existing rows NULL in the new column, so the
            // matching entity field must be nullable. This holds for every ADD COLUMN in this
            // file.
            database.execSQL("ALTER TABLE messages ADD COLUMN additional_data TEXT")
        }
    }

    private val MIGRATION_2_3 = object : Migration(2, 3) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("ALTER TABLE conversations ADD COLUMN messagePreview TEXT")
        }
    }

    private val MIGRATION_3_4 = object : Migration(3, 4) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("ALTER TABLE messages ADD COLUMN isConfirmed INTEGER")
            database.execSQL("ALTER TABLE messages ADD COLUMN isError INTEGER")
            database.execSQL("ALTER TABLE conversations ADD COLUMN isLatestError INTEGER")
        }
    }

    private val MIGRATION_4_5 = object : Migration(4, 5) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("ALTER TABLE conversations ADD COLUMN important INTEGER")
            database.execSQL("ALTER TABLE conversations ADD COLUMN unread INTEGER")
        }
    }

    private val MIGRATION_5_6 = object : Migration(5, 6) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // Both tables are dropped, so every stored message and page state is lost on this
            // upgrade. The new messages definition carries forward additional_data, isConfirmed
            // and isError from the earlier steps.
            database.execSQL("DROP TABLE messages")
            database.execSQL("DROP TABLE pagination")
            // IF NOT EXISTS never skips here, because the table was dropped two statements
            // earlier.
            database.execSQL("CREATE TABLE IF NOT EXISTS `messages` (`id` TEXT, `conversationId` TEXT, `isMentioned` INTEGER, `text` TEXT, `quickReplies` TEXT, `messageType` TEXT, `createdAt` TEXT, `updatedAt` TEXT, `userId` TEXT, `isConfirmed` INTEGER, `isError` INTEGER, `appIdentityId` TEXT, `isUnreadCount` INTEGER, `isEdited` INTEGER, `isDirty` INTEGER, `fromPolling` INTEGER, `additional_data` TEXT, `highlightedAt` TEXT, PRIMARY KEY(`id`))")
            database.execSQL("CREATE TABLE IF NOT EXISTS `pagination` (`id` TEXT, `hasMore` INTEGER, `nextPage` INTEGER, PRIMARY KEY(`id`))")
            database.execSQL("ALTER TABLE conversations ADD COLUMN isDirty INTEGER")
            database.execSQL("ALTER TABLE users ADD COLUMN isDirty INTEGER")
            database.execSQL("ALTER TABLE users ADD COLUMN page INTEGER")
        }

    }

    private val MIGRATION_6_7 = object : Migration(6, 7) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // pagination here is the table recreated in the 5→6 step, so it gains pageToken after
            // hasMore and nextPage.
            database.execSQL("ALTER TABLE pagination ADD COLUMN pageToken TEXT")
        }
    }

    private val MIGRATION_7_8 = object : Migration(7, 8) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("ALTER TABLE groups ADD COLUMN isDirty INTEGER")
            database.execSQL("ALTER TABLE apps ADD COLUMN isDirty INTEGER")

        }
    }

    private val MIGRATION_8_9 = object : Migration(8, 9) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("ALTER TABLE groups ADD COLUMN isFromPage INTEGER")
            database.execSQL("ALTER TABLE pagination ADD COLUMN isDirty INTEGER")
        }
    }

    private val MIGRATION_9_10 = object : Migration(9, 10) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("DROP TABLE groups")
            // The new groups definition already includes isDirty and isFromPage, which were added
            // by ALTER in 7→8 and 8→9. The columns survive the rebuild; the old rows do not.
            database.execSQL("CREATE TABLE IF NOT EXISTS `groups` (`id` TEXT, `displayName` TEXT, `description` TEXT, `profilePhotoId` TEXT, `isIsProtected` INTEGER, `isIsOrganisation` INTEGER, `isIsDefault` INTEGER, `createdAt` TEXT, `updatedAt` TEXT, `memberCount` INTEGER, `permissions` TEXT, `groupConversationResources` TEXT, `conversationCount` INTEGER, `initials` TEXT, `isDirty` INTEGER, `isFromPage` INTEGER, `connectionStatus` TEXT, `relationshipStrength` REAL, `directChatId` TEXT, PRIMARY KEY(`id`))")

            database.execSQL("CREATE TABLE IF NOT EXISTS `group_conversations` (`groupId` TEXT, `id` TEXT, `subject` TEXT, `profilePhotoId` TEXT, `state` TEXT, `unread` INTEGER, `isDirty` INTEGER, `isFromPage` INTEGER, PRIMARY KEY(`id`, `groupId`))")
        }
    }

    private val MIGRATION_10_11 = object : Migration(10, 11) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // IF NOT EXISTS makes this a no-op when group_members already exists, and any existing
            // columns are left as they are.
            database.execSQL("CREATE TABLE IF NOT EXISTS `group_members` (`groupId` TEXT, `id` TEXT, `displayName` TEXT, `profilePhotoId` TEXT, `initials` TEXT, `isAdmin` INTEGER, `isDirty` INTEGER, PRIMARY KEY(`id`, `groupId`))")
        }
    }

    private val MIGRATION_11_12 = object : Migration(11, 12) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("ALTER TABLE conversations ADD COLUMN viewType INTEGER")
        }
    }

    private val MIGRATION_12_13 = object : Migration(12, 13) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("ALTER TABLE `apps` ADD COLUMN viewType INTEGER")
        }
    }

    private val MIGRATION_13_14 = object : Migration(13, 14) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("DROP TABLE conversations")
            // isDirty and viewType, added to conversations in 5→6 and 11→12, are not in this
            // definition, so those columns no longer exist at version 14.
            database.execSQL("CREATE TABLE IF NOT EXISTS `conversations` (`id` TEXT, `createdAt` TEXT, `subject` TEXT, `description` TEXT, `profilePhotoId` TEXT, `isRead` INTEGER, `positionDate` TEXT, `volumeFrequency` TEXT, `messengerList` TEXT, `firstReplyId` TEXT, `messagePreview` TEXT, `unread` INTEGER, `important` INTEGER, `isLatestError` INTEGER, `unreadMessagesCount` INTEGER, `unreadMentionsCount` INTEGER, `updatedAt` TEXT, `permissions` TEXT, `directChat` TEXT, `lastRead` TEXT, `isFavourite` INTEGER, `action` TEXT, `state` TEXT, `type` TEXT, `latest_message_conversationId` TEXT, `latest_message_id` TEXT, `latest_message_isMentioned` INTEGER, `latest_message_text` TEXT, `latest_message_additionalData` TEXT, `latest_message_quickReplies` TEXT, `latest_message_messageType` TEXT, `latest_message_createdAt` TEXT, `latest_message_updatedAt` TEXT, `latest_message_userId` TEXT, `latest_message_appIdentityId` TEXT, `latest_message_isInUnreadCount` INTEGER, `latest_message_isEdited` INTEGER, `latest_message_highlightedAt` TEXT, `groups` TEXT, `guestCount` INTEGER, `contactId` TEXT, PRIMARY KEY(`id`))")
            database.execSQL("CREATE TABLE IF NOT EXISTS `conversations_states` (`id` TEXT, `inboxStatus` INTEGER, `singleStatus` INTEGER, `faveStatus` INTEGER, PRIMARY KEY(`id`))")
        }
    }

    /**
     * This drops and recreates conversations, conversations_states, accounts and messages, so
     * their rows are lost. messages gains attachmentId and a unique index on (conversationId, id).
     */
    private val MIGRATION_14_15 = object : Migration(14, 15) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("DROP TABLE conversations")
            database.execSQL("DROP TABLE conversations_states")
            database.execSQL("DROP TABLE accounts")
            database.execSQL("DROP TABLE configs")
            database.execSQL("DROP TABLE messages")
            database.execSQL("CREATE TABLE IF NOT EXISTS `conversations_states` (`id` TEXT, `inboxStatus` INTEGER, `singleStatus` INTEGER, `faveStatus` INTEGER, PRIMARY KEY(`id`))")
            database.execSQL("CREATE TABLE IF NOT EXISTS `conversations` (`id` TEXT, `createdAt` TEXT, `subject` TEXT, `description` TEXT, `profilePhotoId` TEXT, `isRead` INTEGER, `positionDate` TEXT, `volumeFrequency` TEXT, `messengerList` TEXT, `firstReplyId` TEXT, `messagePreview` TEXT, `unread` INTEGER, `important` INTEGER, `isLatestError` INTEGER, `unreadMessagesCount` INTEGER, `unreadMentionsCount` INTEGER, `updatedAt` TEXT, `permissions` TEXT, `directChat` TEXT, `lastRead` TEXT, `isFavourite` INTEGER, `action` TEXT, `state` TEXT, `type` TEXT, `latest_message_conversationId` TEXT, `latest_message_id` TEXT, `latest_message_isMentioned` INTEGER, `latest_message_text` TEXT, `latest_message_additionalData` TEXT, `latest_message_quickReplies` TEXT, `latest_message_messageType` TEXT, `latest_message_createdAt` TEXT, `latest_message_updatedAt` TEXT, `latest_message_userId` TEXT, `latest_message_appIdentityId` TEXT, `latest_message_isInUnreadCount` INTEGER, `latest_message_isEdited` INTEGER, `latest_message_highlightedAt` TEXT, `groups` TEXT, `guestCount` INTEGER, `contactId` TEXT, PRIMARY KEY(`id`))")
            database.execSQL("CREATE TABLE IF NOT EXISTS `messages` (`id` TEXT, `conversationId` TEXT, `isMentioned` INTEGER, `text` TEXT, `quickReplies` TEXT, `messageType` TEXT, `createdAt` TEXT, `updatedAt` TEXT, `userId` TEXT, `isConfirmed` INTEGER, `isError` INTEGER, `appIdentityId` TEXT, `isUnreadCount` INTEGER, `isEdited` INTEGER, `isDirty` INTEGER, `fromPolling` INTEGER, `attachmentId` TEXT, `additional_data` TEXT, `highlightedAt` TEXT, PRIMARY KEY(`id`))")
            // The messages table was created one statement earlier, so no index with this name can
            // already exist.
            database.execSQL("CREATE UNIQUE INDEX `index_messages_conversationId_id` ON `messages` (`conversationId`, `id`)")
            database.execSQL("CREATE TABLE IF NOT EXISTS `accounts` (`uid` INTEGER, `id` TEXT, `companyName` TEXT, `firstName` TEXT, `secondName` TEXT, `jobTitle` TEXT, `profilePhotoId` TEXT, `displayName` TEXT, `initials` TEXT, `userPresenceStatus` TEXT, `organisationId` TEXT, `visibility` TEXT, `createdAt` TEXT, `updatedAt` TEXT, `connectable` INTEGER, `timezone` TEXT, `email` TEXT, `skypeName` TEXT, `phoneWork` TEXT, `phoneMobile` TEXT, `connectionString` TEXT, `accountStatus` TEXT, `doNotDisturbEnabled` INTEGER, `superpowers` TEXT, `cacheResetAt` TEXT, `blinkBotConversationId` TEXT, `enforceTouchId` INTEGER, `dirty` INTEGER, `doNotDisturbs` TEXT, `notifications_defaultVolume` TEXT, `notifications_emailEnabled` INTEGER, `notifications_desktopSound` INTEGER, PRIMARY KEY(`uid`))")
        }
    }

    /**
     * This starts at version 14, as MIGRATION_14_15 does. Every table dropped below is dropped
     * without IF EXISTS, so all eleven must exist at version 14 or the upgrade stops with an
     * error. All their rows are discarded, and highlights is created for the first time.
     */
    private val MIGRATION_14_16 = object : Migration(14, 16) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("DROP TABLE apps")
            database.execSQL("DROP TABLE conversations")
            database.execSQL("DROP TABLE conversations_states")
            database.execSQL("DROP TABLE group_conversations")
            database.execSQL("DROP TABLE groups")
            database.execSQL("DROP TABLE accounts")
            database.execSQL("DROP TABLE configs")
            database.execSQL("DROP TABLE group_members")
            database.execSQL("DROP TABLE messages")
            database.execSQL("DROP TABLE pagination")
            database.execSQL("DROP TABLE users")

            // Group
            database.execSQL("CREATE TABLE IF NOT EXISTS `groups` (`id` TEXT NOT NULL, `displayName` TEXT, `description` TEXT, `profilePhotoId` TEXT, `isIsProtected` INTEGER, `isIsOrganisation` INTEGER, `isIsDefault` INTEGER, `createdAt` TEXT, `updatedAt` TEXT, `memberCount` INTEGER, `permissions` TEXT, `groupConversationResources` TEXT, `conversationCount` INTEGER, `initials` TEXT, `isDirty` INTEGER, `isFromPage` INTEGER NOT NULL, `connectionStatus` TEXT, `relationshipStrength` REAL, `directChatId` TEXT, PRIMARY KEY(`id`))")

            // Apps
            database.execSQL("CREATE TABLE IF NOT EXISTS `apps` (`id` TEXT, `appId` TEXT, `identityId` TEXT NOT NULL, `name` TEXT, `displayName` TEXT, `initials` TEXT, `description` TEXT, `developedBy` TEXT, `developerOrganisationId` TEXT, `companyName` TEXT, `jobTitle` TEXT, `organisationId` TEXT, `profilePhotoId` TEXT, `externalUrl` TEXT, `launchUrl` TEXT, `type` TEXT, `visibility` TEXT, `status` TEXT, `frameSize` TEXT, `createdAt` TEXT, `updatedAt` TEXT, `isFeatured` INTEGER NOT NULL, `isEnabled` INTEGER NOT NULL, `isDefault` INTEGER NOT NULL, `isConnectable` INTEGER NOT NULL, `isDisconnectable` INTEGER NOT NULL, `isDirty` INTEGER, `media` TEXT, `viewType` INTEGER, `connectionStatus` TEXT, `directChatId` TEXT, `relationshipStrength` REAL, PRIMARY KEY(`identityId`))")

            // Conversations
            database.execSQL("CREATE TABLE IF NOT EXISTS `conversations` (`id` TEXT NOT NULL, `createdAt` TEXT, `subject` TEXT, `description` TEXT, `profilePhotoId` TEXT, `isRead` INTEGER, `positionDate` TEXT, `volumeFrequency` TEXT, `messengerList` TEXT, `firstReplyId` TEXT, `messagePreview` TEXT, `unread` INTEGER, `important` INTEGER, `isLatestError` INTEGER, `unreadMessagesCount` INTEGER, `unreadMentionsCount` INTEGER, `updatedAt` TEXT, `permissions` TEXT, `directChat` TEXT, `lastRead` TEXT, `isFavourite` INTEGER, `action` TEXT, `state` TEXT, `type` TEXT, `latest_message_conversationId` TEXT, `latest_message_id` TEXT, `latest_message_isMentioned` INTEGER, `latest_message_text` TEXT, `latest_message_additionalData` TEXT, `latest_message_quickReplies` TEXT, `latest_message_messageType` TEXT, `latest_message_createdAt` TEXT, `latest_message_updatedAt` TEXT, `latest_message_userId` TEXT, `latest_message_appIdentityId` TEXT, `latest_message_isInUnreadCount` INTEGER, `latest_message_isEdited` INTEGER, `latest_message_highlightedAt` TEXT, `groups` TEXT, `guestCount` INTEGER, `contactId` TEXT, PRIMARY KEY(`id`))")
            // Each NOT NULL here must match the nullability of the entity field. After migrating,
            // Room compares column types, nullability and primary keys with the entities and
            // throws on any difference.
            database.execSQL("CREATE TABLE IF NOT EXISTS `conversations_states` (`id` TEXT NOT NULL, `inboxStatus` INTEGER NOT NULL, `singleStatus` INTEGER NOT NULL, `faveStatus` INTEGER NOT NULL, PRIMARY KEY(`id`))")

            // User
            database.execSQL("CREATE TABLE IF NOT EXISTS `users` (`id` TEXT NOT NULL, `companyName` TEXT, `firstName` TEXT, `secondName` TEXT, `displayName` TEXT, `jobTitle` TEXT, `profilePhotoId` TEXT, `userPresenceStatus` TEXT, `organisationId` TEXT, `visibility` TEXT, `createdAt` TEXT, `updatedAt` TEXT, `connectable` INTEGER, `lastActive` TEXT, `timezone` TEXT, `initials` TEXT, `email` TEXT, `skypeName` TEXT, `phoneWork` TEXT, `phoneMobile` TEXT, `connectionString` TEXT, `isDirty` INTEGER, `page` INTEGER, `connectionStatus` TEXT, `directChatId` TEXT, `relationshipStrength` REAL, PRIMARY KEY(`id`))")

            // Messages, pagination, group tables and highlights
            database.execSQL("CREATE TABLE IF NOT EXISTS `messages` (`id` TEXT NOT NULL, `conversationId` TEXT NOT NULL, `isMentioned` INTEGER, `text` TEXT, `quickReplies` TEXT, `messageType` TEXT, `createdAt` TEXT, `updatedAt` TEXT, `userId` TEXT, `isConfirmed` INTEGER, `isError` INTEGER, `appIdentityId` TEXT, `isUnreadCount` INTEGER, `isEdited` INTEGER, `isDirty` INTEGER, `fromPolling` INTEGER, `attachmentId` TEXT, `additional_data` TEXT, `highlightedAt` TEXT, PRIMARY KEY(`id`))")
            // Dropping messages above also dropped its indexes, so this name is free and a plain
            // CREATE without IF NOT EXISTS cannot collide. The name follows Room's default
            // index_<table>_<columns> pattern, and the name and columns are checked against the
            // entity.
            database.execSQL("CREATE UNIQUE INDEX `index_messages_conversationId_id` ON `messages` (`conversationId`, `id`)")
            database.execSQL("CREATE TABLE IF NOT EXISTS `pagination` (`id` TEXT NOT NULL, `hasMore` INTEGER, `nextPage` INTEGER, `pageToken` TEXT, `isDirty` INTEGER, PRIMARY KEY(`id`))")
            // Room also compares primary key positions, so the composite key must keep the (id,
            // groupId) order.
            database.execSQL("CREATE TABLE IF NOT EXISTS `group_conversations` (`groupId` TEXT NOT NULL, `id` TEXT NOT NULL, `subject` TEXT, `profilePhotoId` TEXT, `state` TEXT, `unread` INTEGER, `isDirty` INTEGER, `isFromPage` INTEGER, PRIMARY KEY(`id`, `groupId`))")
            database.execSQL("CREATE TABLE IF NOT EXISTS `group_members` (`groupId` TEXT NOT NULL, `id` TEXT NOT NULL, `displayName` TEXT, `profilePhotoId` TEXT, `initials` TEXT, `isAdmin` INTEGER, `isDirty` INTEGER, PRIMARY KEY(`id`, `groupId`))")
            database.execSQL("CREATE TABLE IF NOT EXISTS `highlights` (`id` TEXT NOT NULL, `conversationId` TEXT NOT NULL, `isMentioned` INTEGER, `text` TEXT, `quickReplies` TEXT, `messageType` TEXT, `createdAt` TEXT, `updatedAt` TEXT, `userId` TEXT, `isConfirmed` INTEGER, `isError` INTEGER, `appIdentityId` TEXT, `isUnreadCount` INTEGER, `isEdited` INTEGER, `isDirty` INTEGER, `fromPolling` INTEGER, `attachmentId` TEXT, `additional_data` TEXT, `highlightedAt` TEXT, PRIMARY KEY(`id`))")
            database.execSQL("CREATE UNIQUE INDEX `index_highlights_conversationId_id` ON `highlights` (`conversationId`, `id`)")


            database.execSQL("CREATE TABLE IF NOT EXISTS `accounts` (`uid` INTEGER, `id` TEXT, `companyName` TEXT, `firstName` TEXT, `secondName` TEXT, `jobTitle` TEXT, `profilePhotoId` TEXT, `displayName` TEXT, `initials` TEXT, `userPresenceStatus` TEXT, `organisationId` TEXT, `visibility` TEXT, `createdAt` TEXT, `updatedAt` TEXT, `connectable` INTEGER, `timezone` TEXT, `email` TEXT, `skypeName` TEXT, `phoneWork` TEXT, `phoneMobile` TEXT, `connectionString` TEXT, `accountStatus` TEXT, `doNotDisturbEnabled` INTEGER, `superpowers` TEXT, `cacheResetAt` TEXT, `blinkBotConversationId` TEXT, `enforceTouchId` INTEGER, `dirty` INTEGER, `doNotDisturbs` TEXT, `notifications_defaultVolume` TEXT, `notifications_emailEnabled` INTEGER, `notifications_desktopSound` INTEGER, PRIMARY KEY(`uid`))")


            // Rebuild encrypted_token with a NOT NULL uid primary key, keeping its rows
            database.execSQL("CREATE TABLE IF NOT EXISTS `temp_encrypted_token` (`uid` INTEGER NOT NULL, `value` TEXT, PRIMARY KEY(`uid`))")
            // INSERT ... SELECT * copies by column position, not by name. So temp_encrypted_token
            // must list the same columns, in the same order, as encrypted_token. An extra or
            // reordered column either fails the insert or shifts values into the wrong columns.
            database.execSQL("INSERT INTO `temp_encrypted_token` SELECT * FROM encrypted_token")
            // SQLite's ALTER TABLE cannot change a column's nullability or a primary key, so the
            // table is copied, dropped and renamed. The old table must be dropped before the
            // rename so that its name is free.
            database.execSQL("DROP TABLE encrypted_token")
            database.execSQL("ALTER TABLE `temp_encrypted_token` RENAME TO `encrypted_token`")

            // Rebuild accounts with a NOT NULL uid primary key, keeping its rows
            database.execSQL("CREATE TABLE IF NOT EXISTS `temp_accounts` (`uid` INTEGER NOT NULL, `id` TEXT, `companyName` TEXT, `firstName` TEXT, `secondName` TEXT, `jobTitle` TEXT, `profilePhotoId` TEXT, `displayName` TEXT, `initials` TEXT, `userPresenceStatus` TEXT, `organisationId` TEXT, `visibility` TEXT, `createdAt` TEXT, `updatedAt` TEXT, `connectable` INTEGER, `timezone` TEXT, `email` TEXT, `skypeName` TEXT, `phoneWork` TEXT, `phoneMobile` TEXT, `connectionString` TEXT, `accountStatus` TEXT, `doNotDisturbEnabled` INTEGER, `superpowers` TEXT, `cacheResetAt` TEXT, `blinkBotConversationId` TEXT, `enforceTouchId` INTEGER, `dirty` INTEGER, `doNotDisturbs` TEXT, `notifications_defaultVolume` TEXT, `notifications_emailEnabled` INTEGER, `notifications_desktopSound` INTEGER, PRIMARY KEY(`uid`))")
            // This is the same positional copy as for encrypted_token. temp_accounts must keep the
            // column order of the accounts definition above, column for column.
            database.execSQL("INSERT INTO `temp_accounts` SELECT * FROM accounts")
            database.execSQL("DROP TABLE accounts")
            database.execSQL("ALTER TABLE `temp_accounts` RENAME TO `accounts`")
        }

    }
}
