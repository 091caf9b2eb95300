package com.welleno.android.core.data.local

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class DatabaseMigration {
    companion object {
        /**
         * Room compares each table with its entity after migrating, so every CREATE TABLE string
         * below has to match the generated schema exactly: column names, types, NOT NULL and
         * primary key. Any difference makes the upgrade throw.
         */
        private val MIGRATION_15_16: Migration = object : Migration(15, 16) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Plain DROP TABLE without IF EXISTS throws if a table is absent, which aborts the
                // whole upgrade. Every table here must exist at version 15.
                database.execSQL("DROP TABLE apps")
                database.execSQL("DROP TABLE conversations")
                database.execSQL("DROP TABLE conversations_states")
                database.execSQL("DROP TABLE group_conversations")
                database.execSQL("DROP TABLE groups")
                database.execSQL("DROP TABLE accounts")
                database.execSQL("DROP TABLE group_members")
                database.execSQL("DROP TABLE messages")
                database.execSQL("DROP TABLE pagination")
                database.execSQL("DROP TABLE users")

                // Tables dropped above are recreated empty, so their rows are not carried over to
                // version 16.
                database.execSQL("CREATE TABLE IF NOT EXISTS `groups` (`id` TEXT NOT NULL, `displayName` TEXT, `description` TEXT, `profilePhotoId` TEXT, `isIsProtected` INTEGER, `isIsOrganisation` INTEGER, `isIsDefault` INTEGER, `createdAt` TEXT, `updatedAt` TEXT, `memberCount` INTEGER, `permissions` TEXT, `groupConversationResources` TEXT, `conversationCount` INTEGER, `initials` TEXT, `isDirty` INTEGER, `isFromPage` INTEGER NOT NULL, `connectionStatus` TEXT, `relationshipStrength` REAL, `directChatId` TEXT, PRIMARY KEY(`id`))")
                // The primary key is identityId, not id. Here id is nullable, and two rows may
                // share an id but never an identityId.
                database.execSQL("CREATE TABLE IF NOT EXISTS `apps` (`id` TEXT, `appId` TEXT, `identityId` TEXT NOT NULL, `name` TEXT, `displayName` TEXT, `initials` TEXT, `description` TEXT, `developedBy` TEXT, `developerOrganisationId` TEXT, `companyName` TEXT, `jobTitle` TEXT, `organisationId` TEXT, `profilePhotoId` TEXT, `externalUrl` TEXT, `launchUrl` TEXT, `type` TEXT, `visibility` TEXT, `status` TEXT, `frameSize` TEXT, `createdAt` TEXT, `updatedAt` TEXT, `isFeatured` INTEGER NOT NULL, `isEnabled` INTEGER NOT NULL, `isDefault` INTEGER NOT NULL, `isConnectable` INTEGER NOT NULL, `isDisconnectable` INTEGER NOT NULL, `isDirty` INTEGER, `media` TEXT, `viewType` INTEGER, `connectionStatus` TEXT, `directChatId` TEXT, `relationshipStrength` REAL, PRIMARY KEY(`identityId`))")
                database.execSQL("CREATE TABLE IF NOT EXISTS `conversations` (`id` TEXT NOT NULL, `createdAt` TEXT, `subject` TEXT, `description` TEXT, `profilePhotoId` TEXT, `isRead` INTEGER, `positionDate` TEXT, `volumeFrequency` TEXT, `messengerList` TEXT, `firstReplyId` TEXT, `messagePreview` TEXT, `unread` INTEGER, `important` INTEGER, `isLatestError` INTEGER, `unreadMessagesCount` INTEGER, `unreadMentionsCount` INTEGER, `updatedAt` TEXT, `permissions` TEXT, `directChat` TEXT, `lastRead` TEXT, `isFavourite` INTEGER, `action` TEXT, `state` TEXT, `type` TEXT, `latest_message_conversationId` TEXT, `latest_message_id` TEXT, `latest_message_isMentioned` INTEGER, `latest_message_text` TEXT, `latest_message_additionalData` TEXT, `latest_message_quickReplies` TEXT, `latest_message_messageType` TEXT, `latest_message_createdAt` TEXT, `latest_message_updatedAt` TEXT, `latest_message_userId` TEXT, `latest_message_appIdentityId` TEXT, `latest_message_isInUnreadCount` INTEGER, `latest_message_isEdited` INTEGER, `latest_message_highlightedAt` TEXT, `groups` TEXT, `guestCount` INTEGER, `contactId` TEXT, PRIMARY KEY(`id`))")
                database.execSQL("CREATE TABLE IF NOT EXISTS `conversations_states` (`id` TEXT NOT NULL, `inboxStatus` INTEGER NOT NULL, `singleStatus` INTEGER NOT NULL, `faveStatus` INTEGER NOT NULL, PRIMARY KEY(`id`))")
                database.execSQL("CREATE TABLE IF NOT EXISTS `users` (`id` TEXT NOT NULL, `companyName` TEXT, `firstName` TEXT, `secondName` TEXT, `displayName` TEXT, `jobTitle` TEXT, `profilePhotoId` TEXT, `userPresenceStatus` TEXT, `organisationId` TEXT, `visibility` TEXT, `createdAt` TEXT, `updatedAt` TEXT, `connectable` INTEGER, `lastActive` TEXT, `timezone` TEXT, `initials` TEXT, `email` TEXT, `skypeName` TEXT, `phoneWork` TEXT, `phoneMobile` TEXT, `connectionString` TEXT, `isDirty` INTEGER, `page` INTEGER, `connectionStatus` TEXT, `directChatId` TEXT, `relationshipStrength` REAL, PRIMARY KEY(`id`))")
                database.execSQL("CREATE TABLE IF NOT EXISTS `messages` (`id` TEXT NOT NULL, `conversationId` TEXT NOT NULL, `isMentioned` INTEGER, `text` TEXT, `quickReplies` TEXT, `messageType` TEXT, `createdAt` TEXT, `updatedAt` TEXT, `userId` TEXT, `isConfirmed` INTEGER, `isError` INTEGER, `appIdentityId` TEXT, `isUnreadCount` INTEGER, `isEdited` INTEGER, `isDirty` INTEGER, `fromPolling` INTEGER, `attachmentId` TEXT, `additional_data` TEXT, `highlightedAt` TEXT, PRIMARY KEY(`id`))")
                // Dropping a table also drops its indexes, so this CREATE UNIQUE INDEX without IF
                // NOT EXISTS succeeds only because messages was dropped first.
                database.execSQL("CREATE UNIQUE INDEX `index_messages_conversationId_id` ON `messages` (`conversationId`, `id`)")
                database.execSQL("CREATE TABLE IF NOT EXISTS `pagination` (`id` TEXT NOT NULL, `hasMore` INTEGER, `nextPage` INTEGER, `pageToken` TEXT, `isDirty` INTEGER, PRIMARY KEY(`id`))")
                database.execSQL("CREATE TABLE IF NOT EXISTS `group_conversations` (`groupId` TEXT NOT NULL, `id` TEXT NOT NULL, `subject` TEXT, `profilePhotoId` TEXT, `state` TEXT, `unread` INTEGER, `isDirty` INTEGER, `isFromPage` INTEGER, PRIMARY KEY(`id`, `groupId`))")
                database.execSQL("CREATE TABLE IF NOT EXISTS `group_members` (`groupId` TEXT NOT NULL, `id` TEXT NOT NULL, `displayName` TEXT, `profilePhotoId` TEXT, `initials` TEXT, `isAdmin` INTEGER, `isDirty` INTEGER, PRIMARY KEY(`id`, `groupId`))")
                // highlights is not dropped above. If it already existed at version 15, the index
                // creation below throws because the index name is taken.
                database.execSQL("CREATE TABLE IF NOT EXISTS `highlights` (`id` TEXT NOT NULL, `conversationId` TEXT NOT NULL, `isMentioned` INTEGER, `text` TEXT, `quickReplies` TEXT, `messageType` TEXT, `createdAt` TEXT, `updatedAt` TEXT, `userId` TEXT, `isConfirmed` INTEGER, `isError` INTEGER, `appIdentityId` TEXT, `isUnreadCount` INTEGER, `isEdited` INTEGER, `isDirty` INTEGER, `fromPolling` INTEGER, `attachmentId` TEXT, `additional_data` TEXT, `highlightedAt` TEXT, PRIMARY KEY(`id`))")
                database.execSQL("CREATE UNIQUE INDEX `index_highlights_conversationId_id` ON `highlights` (`conversationId`, `id`)")
                // This creates accounts with a nullable uid. The temp_accounts rebuild further
                // down replaces it with uid NOT NULL.
                database.execSQL("CREATE TABLE IF NOT EXISTS `accounts` (`uid` INTEGER, `id` TEXT, `companyName` TEXT, `firstName` TEXT, `secondName` TEXT, `jobTitle` TEXT, `profilePhotoId` TEXT, `displayName` TEXT, `initials` TEXT, `userPresenceStatus` TEXT, `organisationId` TEXT, `visibility` TEXT, `createdAt` TEXT, `updatedAt` TEXT, `connectable` INTEGER, `timezone` TEXT, `email` TEXT, `skypeName` TEXT, `phoneWork` TEXT, `phoneMobile` TEXT, `connectionString` TEXT, `accountStatus` TEXT, `doNotDisturbEnabled` INTEGER, `superpowers` TEXT, `cacheResetAt` TEXT, `blinkBotConversationId` TEXT, `enforceTouchId` INTEGER, `dirty` INTEGER, `doNotDisturbs` TEXT, `notifications_defaultVolume` TEXT, `notifications_emailEnabled` INTEGER, `notifications_desktopSound` INTEGER, PRIMARY KEY(`uid`))")

                // SQLite's ALTER TABLE cannot change a column constraint, so uid NOT NULL is added
                // by copying into a new table, dropping the old one and renaming. The copy runs
                // before the drop so the rows are still readable, and the rename comes last so the
                // final name matches the entity.
                database.execSQL("CREATE TABLE IF NOT EXISTS `temp_encrypted_token` (`uid` INTEGER NOT NULL, `value` TEXT, PRIMARY KEY(`uid`))")
                // SELECT * maps columns by position. encrypted_token must have exactly uid and
                // value, in that order. A NULL uid would fail the NOT NULL insert.
                database.execSQL("INSERT INTO `temp_encrypted_token` SELECT * FROM encrypted_token")
                database.execSQL("DROP TABLE encrypted_token")
                database.execSQL("ALTER TABLE `temp_encrypted_token` RENAME TO `encrypted_token`")

                // The same copy, drop and rename sequence, here giving accounts a uid NOT NULL.
                // The column list must stay identical in order to the accounts table above,
                // because the INSERT uses SELECT *.
                database.execSQL("CREATE TABLE IF NOT EXISTS `temp_accounts` (`uid` INTEGER NOT NULL, `id` TEXT, `companyName` TEXT, `firstName` TEXT, `secondName` TEXT, `jobTitle` TEXT, `profilePhotoId` TEXT, `displayName` TEXT, `initials` TEXT, `userPresenceStatus` TEXT, `organisationId` TEXT, `visibility` TEXT, `createdAt` TEXT, `updatedAt` TEXT, `connectable` INTEGER, `timezone` TEXT, `email` TEXT, `skypeName` TEXT, `phoneWork` TEXT, `phoneMobile` TEXT, `connectionString` TEXT, `accountStatus` TEXT, `doNotDisturbEnabled` INTEGER, `superpowers` TEXT, `cacheResetAt` TEXT, `blinkBotConversationId` TEXT, `enforceTouchId` INTEGER, `dirty` INTEGER, `doNotDisturbs` TEXT, `notifications_defaultVolume` TEXT, `notifications_emailEnabled` INTEGER, `notifications_desktopSound` INTEGER, PRIMARY KEY(`uid`))")
                database.execSQL("INSERT INTO `temp_accounts` SELECT * FROM accounts")
                database.execSQL("DROP TABLE accounts")
                database.execSQL("ALTER TABLE `temp_accounts` RENAME TO `accounts`")

            }
        }
        /**
         * The ranges column is added by dropping and recreating messages and highlights, so their
         * existing rows are discarded.
         */
        private val MIGRATION_16_17: Migration = object : Migration(16, 17) {
            override fun migrate(database: SupportSQLiteDatabase) {

                database.execSQL("DROP TABLE messages")
                database.execSQL("DROP TABLE highlights")

                // Identical to the version 16 messages table apart from the trailing ranges
                // column.
                database.execSQL("CREATE TABLE IF NOT EXISTS `messages` (`id` TEXT NOT NULL, `conversationId` TEXT NOT NULL, `isMentioned` INTEGER, `text` TEXT, `quickReplies` TEXT, `messageType` TEXT, `createdAt` TEXT, `updatedAt` TEXT, `userId` TEXT, `isConfirmed` INTEGER, `isError` INTEGER, `appIdentityId` TEXT, `isUnreadCount` INTEGER, `isEdited` INTEGER, `isDirty` INTEGER, `fromPolling` INTEGER, `attachmentId` TEXT, `additional_data` TEXT, `highlightedAt` TEXT, `ranges` TEXT, PRIMARY KEY(`id`))")
                database.execSQL("CREATE UNIQUE INDEX `index_messages_conversationId_id` ON `messages` (`conversationId`, `id`)")
                database.execSQL("CREATE TABLE IF NOT EXISTS `highlights` (`id` TEXT NOT NULL, `conversationId` TEXT NOT NULL, `isMentioned` INTEGER, `text` TEXT, `quickReplies` TEXT, `messageType` TEXT, `createdAt` TEXT, `updatedAt` TEXT, `userId` TEXT, `isConfirmed` INTEGER, `isError` INTEGER, `appIdentityId` TEXT, `isUnreadCount` INTEGER, `isEdited` INTEGER, `isDirty` INTEGER, `fromPolling` INTEGER, `attachmentId` TEXT, `additional_data` TEXT, `highlightedAt` TEXT, `ranges` TEXT, PRIMARY KEY(`id`))")
                database.execSQL("CREATE UNIQUE INDEX `index_highlights_conversationId_id` ON `highlights` (`conversationId`, `id`)")

            }
        }

        private val MIGRATION_17_18: Migration = object : Migration(17, 18) {
            override fun migrate(database: SupportSQLiteDatabase) {

                // group_members is rebuilt to add state, jobTitle and companyName, and its
                // existing rows are discarded.
                database.execSQL("DROP TABLE group_members")
                database.execSQL("CREATE TABLE IF NOT EXISTS `group_members` (`groupId` TEXT NOT NULL, `id` TEXT NOT NULL, `displayName` TEXT, `profilePhotoId` TEXT, `state` TEXT, `jobTitle` TEXT, `companyName` TEXT, `initials` TEXT, `isAdmin` INTEGER, `isDirty` INTEGER, PRIMARY KEY(`id`, `groupId`))")

                // The composite key allows one row per app per conversation. A repeated (appId,
                // conversationId) pair conflicts.
                database.execSQL("CREATE TABLE IF NOT EXISTS `conversation_apps` (`conversationId` TEXT NOT NULL, `appId` TEXT NOT NULL, `displayName` TEXT, `profilePhotoId` TEXT, `initials` TEXT, `isAdmin` INTEGER, `isDirty` INTEGER, PRIMARY KEY(`appId`, `conversationId`))")
                database.execSQL("CREATE TABLE IF NOT EXISTS `conversation_users` (`conversationId` TEXT NOT NULL, `id` TEXT NOT NULL, `displayName` TEXT, `profilePhotoId` TEXT, `jobTitle` TEXT, `companyName` TEXT, `initials` TEXT, `isAdmin` INTEGER, `state` TEXT, `isGroupAdmin` INTEGER, `isDirty` INTEGER, PRIMARY KEY(`id`, `conversationId`))")
                database.execSQL("CREATE TABLE IF NOT EXISTS `conversation_groups` (`conversationId` TEXT NOT NULL, `id` TEXT NOT NULL, `displayName` TEXT, `profilePhotoId` TEXT, `initials` TEXT, `isDirty` INTEGER, PRIMARY KEY(`id`, `conversationId`))")
                // The three-part key lets one member appear once for each group within each
                // conversation.
                database.execSQL("CREATE TABLE IF NOT EXISTS `conversation_group_members` (`groupId` TEXT NOT NULL, `conversationId` TEXT NOT NULL, `id` TEXT NOT NULL, `displayName` TEXT, `profilePhotoId` TEXT, `state` TEXT, `jobTitle` TEXT, `companyName` TEXT, `initials` TEXT, `isAdmin` INTEGER, `isDirty` INTEGER, PRIMARY KEY(`id`, `groupId`, `conversationId`))")


            }
        }

        private val MIGRATION_18_19: Migration = object : Migration(18, 19) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // ADD COLUMN keeps existing rows, and their appCount reads NULL. This works
                // because the column is nullable and has no default.
                database.execSQL("ALTER TABLE conversations ADD COLUMN appCount INTEGER")
            }
        }

        private val MIGRATION_19_20: Migration = object : Migration(19, 20) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // The key is (id, conversationId), so the same id can be stored once under each
                // conversation.
                database.execSQL("CREATE TABLE IF NOT EXISTS `conversation_contents` (`id` TEXT NOT NULL, `conversationId` TEXT NOT NULL, `attachmentType` TEXT, `userId` TEXT, `userDisplayName` TEXT, `appIdentity` TEXT, `messageId` TEXT, `createdAt` TEXT, `fileName` TEXT, `extension` TEXT, `fileSize` INTEGER, `mimeType` TEXT, `width` TEXT, `height` TEXT, `isDirty` INTEGER NOT NULL, PRIMARY KEY(`id`, `conversationId`))")
            }
        }

        /**
         * Migration that adds the linked accounts and linked account services tables.
         */
        private val MIGRATION_20_21: Migration = object : Migration(20, 21) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Each linked_account_services column appears here again with a service_ prefix. A
                // column added to one table needs its prefixed twin in the other to keep the two
                // schemas aligned.
                database.execSQL("CREATE TABLE IF NOT EXISTS `linked_accounts` (`id` TEXT NOT NULL, `userId` TEXT, `externalAccountId` TEXT, `requiresReauthentication` INTEGER NOT NULL, `isDirty` INTEGER NOT NULL, `service_id` TEXT, `service_name` TEXT, `service_profilePhotoId` TEXT, `service_description` TEXT, `service_helpUrl` TEXT, `service_isDirty` INTEGER, `service_requirements` TEXT, `service_organisation_auth_id` TEXT, `service_organisation_auth_organisationId` TEXT, `service_organisation_auth_serviceId` TEXT, `service_organisation_auth_clientId` TEXT, `service_organisation_auth_clientSecret` TEXT, `service_organisation_auth_instanceUrl` TEXT, `service_organisation_auth_accountType` TEXT, `service_organisation_auth_enabled` INTEGER, `service_organisation_auth_defaultScope` TEXT, PRIMARY KEY(`id`))")
                database.execSQL("CREATE TABLE IF NOT EXISTS `linked_account_services` (`id` TEXT NOT NULL, `name` TEXT, `profilePhotoId` TEXT, `description` TEXT, `helpUrl` TEXT, `isDirty` INTEGER, `requirements` TEXT, `organisation_auth_id` TEXT, `organisation_auth_organisationId` TEXT, `organisation_auth_serviceId` TEXT, `organisation_auth_clientId` TEXT, `organisation_auth_clientSecret` TEXT, `organisation_auth_instanceUrl` TEXT, `organisation_auth_accountType` TEXT, `organisation_auth_enabled` INTEGER, `organisation_auth_defaultScope` TEXT, PRIMARY KEY(`id`))")
            }
        }

        private val MIGRATION_21_22: Migration = object : Migration(21, 22) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // IF EXISTS keeps this step from throwing when pagination is missing. The table is
                // rebuilt rather than altered because hasMore and nextPage become NOT NULL, and
                // existing pagination rows are discarded.
                database.execSQL("DROP TABLE IF EXISTS `pagination`")
                database.execSQL("CREATE TABLE IF NOT EXISTS `pagination` (`id` TEXT NOT NULL, `hasMore` INTEGER NOT NULL, `nextPage` INTEGER NOT NULL, `pageToken` TEXT, `isDirty` INTEGER, PRIMARY KEY(`id`))")
            }
        }

        private val MIGRATION_22_23: Migration = object : Migration(22, 23) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // SQLite refuses ADD COLUMN for a NOT NULL column without a default, so isSingle
                // can only arrive through a full rebuild. All cached messages are dropped.
                database.execSQL("DROP TABLE IF EXISTS `messages`")
                database.execSQL("CREATE TABLE IF NOT EXISTS `messages` (`id` TEXT NOT NULL, `conversationId` TEXT NOT NULL, `isMentioned` INTEGER, `text` TEXT, `quickReplies` TEXT, `messageType` TEXT, `createdAt` TEXT, `updatedAt` TEXT, `userId` TEXT, `isConfirmed` INTEGER, `isError` INTEGER, `appIdentityId` TEXT, `isUnreadCount` INTEGER, `isEdited` INTEGER, `isDirty` INTEGER, `fromPolling` INTEGER, `attachmentId` TEXT, `isSingle` INTEGER NOT NULL, `additional_data` TEXT, `highlightedAt` TEXT, `ranges` TEXT, PRIMARY KEY(`id`))")
                // The index is recreated because dropping messages removed it.
                database.execSQL("CREATE UNIQUE INDEX `index_messages_conversationId_id` ON `messages` (`conversationId`, `id`)")
            }
        }

        /**
         * Migration that recreates the apps table with the `_navType` column.
         */
        private val MIGRATION_23_24: Migration = object : Migration(23, 24) {
            // _navType is NOT NULL with no default, so apps is rebuilt instead of altered, and
            // existing app rows are discarded.
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("DROP TABLE IF EXISTS `apps`")
                database.execSQL("CREATE TABLE IF NOT EXISTS `apps` (`id` TEXT, `appId` TEXT, `identityId` TEXT NOT NULL, `name` TEXT, `displayName` TEXT, `initials` TEXT, `description` TEXT, `developedBy` TEXT, `developerOrganisationId` TEXT, `companyName` TEXT, `jobTitle` TEXT, `organisationId` TEXT, `profilePhotoId` TEXT, `externalUrl` TEXT, `launchUrl` TEXT, `_navType` TEXT NOT NULL, `type` TEXT, `visibility` TEXT, `status` TEXT, `frameSize` TEXT, `createdAt` TEXT, `updatedAt` TEXT, `isFeatured` INTEGER NOT NULL, `isEnabled` INTEGER NOT NULL, `isDefault` INTEGER NOT NULL, `isConnectable` INTEGER NOT NULL, `isDisconnectable` INTEGER NOT NULL, `isDirty` INTEGER, `media` TEXT, `viewType` INTEGER, `connectionStatus` TEXT, `directChatId` TEXT, `relationshipStrength` REAL, PRIMARY KEY(`identityId`))")
            }
        }

        /**
         * The SQL is identical to MIGRATION_23_24. When a database moves from 23 to 25, Room can
         * take this single step in place of chaining 23 to 24 with a later step, so the resulting
         * apps schema must equal what that chain would produce.
         */
        private val MIGRATION_23_25: Migration = object : Migration(23, 25) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("DROP TABLE IF EXISTS `apps`")
                database.execSQL("CREATE TABLE IF NOT EXISTS `apps` (`id` TEXT, `appId` TEXT, `identityId` TEXT NOT NULL, `name` TEXT, `displayName` TEXT, `initials` TEXT, `description` TEXT, `developedBy` TEXT, `developerOrganisationId` TEXT, `companyName` TEXT, `jobTitle` TEXT, `organisationId` TEXT, `profilePhotoId` TEXT, `externalUrl` TEXT, `launchUrl` TEXT, `_navType` TEXT NOT NULL, `type` TEXT, `visibility` TEXT, `status` TEXT, `frameSize` TEXT, `createdAt` TEXT, `updatedAt` TEXT, `isFeatured` INTEGER NOT NULL, `isEnabled` INTEGER NOT NULL, `isDefault` INTEGER NOT NULL, `isConnectable` INTEGER NOT NULL, `isDisconnectable` INTEGER NOT NULL, `isDirty` INTEGER, `media` TEXT, `viewType` INTEGER, `connectionStatus` TEXT, `directChatId` TEXT, `relationshipStrength` REAL, PRIMARY KEY(`identityId`))")
            }
        }
    }
}
