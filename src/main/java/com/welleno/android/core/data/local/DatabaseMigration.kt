/*
 * Holds the Room Migration objects that carry the app's SQLite schema from version 1 up to 120,
 * one version pair per object. Each is an anonymous Migration whose migrate issues a fixed run of
 * execSQL calls against the SupportSQLiteDatabase it is handed. Steps up to 77 are private and
 * reach Room only through the MIGRATIONS_1_77 array, while later steps are public fields, some
 * marked @JvmField. Three shapes recur: ALTER TABLE ADD COLUMN for nullable or defaulted columns,
 * DROP plus CREATE which throws away a table's cached rows, and create, copy, drop, rename which
 * changes keys or constraints while carrying rows across. Inside a step the statements depend on
 * their order, and each step assumes the tables and columns that earlier steps left behind.
 */
package com.welleno.android.core.data.local

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import app.config.ProdEnvironment

/**
 * Migrations run inside the open helper's upgrade transaction. If any statement throws, the file
 * stays at its old version.
 *
 * Each Migration covers exactly one version step, and Room chains them in order. For example,
 * going from 30 to 33 runs 30_31, then 31_32, then 32_33. After the last step Room compares every
 * table with the entities of the target version. Any difference in column name, type, nullability
 * or primary key makes opening the database throw, so each CREATE here has to match its entity
 * exactly.
 */
@Suppress("unused")
object DatabaseMigration {
    /**
     * The constructor pair (1, 2) is what Room matches against the stored file version and the
     * target version. Adding a column with neither NOT NULL nor DEFAULT leaves every existing row
     * holding NULL in it, so no data copy is needed. SQLite rejects ADD COLUMN with NOT NULL
     * unless a non-null DEFAULT is also given, which is why later steps that add NOT NULL columns
     * pair the two.
     */
    private val MIGRATION_1_2 = object : Migration(1, 2) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // The snake_case name additional_data is kept verbatim by every later CREATE of
            // messages, highlights and report_messages, so renaming it means touching all of those
            // statements.
            database.execSQL("ALTER TABLE messages ADD COLUMN additional_data TEXT")
        }
    }

    private val MIGRATION_2_3 = object : Migration(2, 3) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // messagePreview starts NULL for every stored conversation. MIGRATION_13_14 later
            // recreates conversations with a column of the same name, so the name has to stay
            // stable across both steps.
            database.execSQL("ALTER TABLE conversations ADD COLUMN messagePreview TEXT")
        }
    }

    private val MIGRATION_3_4 = object : Migration(3, 4) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // Each new column needs its own ALTER statement, because SQLite's ALTER TABLE adds one
            // column at a time and each execSQL call carries a single statement. Rows already in
            // messages read NULL for isConfirmed and isError.
            database.execSQL("ALTER TABLE messages ADD COLUMN isConfirmed INTEGER")
            database.execSQL("ALTER TABLE messages ADD COLUMN isError INTEGER")
            // isLatestError goes on conversations, not on messages, and it reappears in every
            // later CREATE of conversations.
            database.execSQL("ALTER TABLE conversations ADD COLUMN isLatestError INTEGER")
        }
    }

    private val MIGRATION_4_5 = object : Migration(4, 5) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // Both new conversation columns are nullable INTEGERs, so SQLite needs no default, and
            // existing rows read back NULL until the app rewrites them.
            database.execSQL("ALTER TABLE conversations ADD COLUMN important INTEGER")
            database.execSQL("ALTER TABLE conversations ADD COLUMN unread INTEGER")
        }
    }

    /**
     * This step mixes a destructive rebuild of messages and pagination with in-place column
     * additions on conversations and users. Only the two rebuilt tables lose their rows.
     */
    private val MIGRATION_5_6 = object : Migration(5, 6) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // A plain DROP TABLE, with no IF EXISTS, throws when the table is absent, and that
            // aborts the whole upgrade. This step therefore needs both messages and pagination to
            // exist at version 5. Dropping a table also removes its indexes.
            database.execSQL("DROP TABLE messages")
            database.execSQL("DROP TABLE pagination")
            // The recreated messages table folds in the columns added by MIGRATION_1_2 and
            // MIGRATION_3_4, along with new ones such as isDirty and fromPolling. A TEXT primary
            // key declared without NOT NULL still accepts NULL keys in SQLite; later rebuilds of
            // messages add NOT NULL to id.
            database.execSQL("CREATE TABLE IF NOT EXISTS `messages` (`id` TEXT, `conversationId` TEXT, `isMentioned` INTEGER, `text` TEXT, `quickReplies` TEXT, `messageType` TEXT, `createdAt` TEXT, `updatedAt` TEXT, `userId` TEXT, `isConfirmed` INTEGER, `isError` INTEGER, `appIdentityId` TEXT, `isUnreadCount` INTEGER, `isEdited` INTEGER, `isDirty` INTEGER, `fromPolling` INTEGER, `additional_data` TEXT, `highlightedAt` TEXT, PRIMARY KEY(`id`))")
            // pagination starts with only hasMore and nextPage. pageToken and isDirty are appended
            // later by MIGRATION_6_7 and MIGRATION_8_9 through ALTER rather than a rebuild.
            database.execSQL("CREATE TABLE IF NOT EXISTS `pagination` (`id` TEXT, `hasMore` INTEGER, `nextPage` INTEGER, PRIMARY KEY(`id`))")
            // These ALTERs touch tables other than the two just recreated, so their position after
            // the CREATEs does not matter. What matters is that conversations and users already
            // exist at version 5.
            database.execSQL("ALTER TABLE conversations ADD COLUMN isDirty INTEGER")
            database.execSQL("ALTER TABLE users ADD COLUMN isDirty INTEGER")
            // page is an INTEGER column on users. MIGRATION_28_29 later recreates users without
            // page and with isFromPage instead.
            database.execSQL("ALTER TABLE users ADD COLUMN page INTEGER")
        }

    }

    private val MIGRATION_6_7 = object : Migration(6, 7) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // Existing pagination rows get a NULL pageToken.
            database.execSQL("ALTER TABLE pagination ADD COLUMN pageToken TEXT")
        }
    }

    private val MIGRATION_7_8 = object : Migration(7, 8) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // isDirty is added to groups and apps, so existing rows start with NULL. The later
            // rebuilds of both tables keep the column.
            database.execSQL("ALTER TABLE groups ADD COLUMN isDirty INTEGER")
            database.execSQL("ALTER TABLE apps ADD COLUMN isDirty INTEGER")

        }
    }

    private val MIGRATION_8_9 = object : Migration(8, 9) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // isFromPage arrives here as a nullable column on groups. MIGRATION_14_16 recreates
            // groups with isFromPage declared NOT NULL.
            database.execSQL("ALTER TABLE groups ADD COLUMN isFromPage INTEGER")
            database.execSQL("ALTER TABLE pagination ADD COLUMN isDirty INTEGER")
        }
    }

    private val MIGRATION_9_10 = object : Migration(9, 10) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // Rebuilding groups discards every cached group row. The new definition keeps isDirty
            // and isFromPage from the two previous steps and adds the connection and relationship
            // columns. relationshipStrength is REAL, so it holds floating-point values.
            database.execSQL("DROP TABLE groups")
            database.execSQL("CREATE TABLE IF NOT EXISTS `groups` (`id` TEXT, `displayName` TEXT, `description` TEXT, `profilePhotoId` TEXT, `isIsProtected` INTEGER, `isIsOrganisation` INTEGER, `isIsDefault` INTEGER, `createdAt` TEXT, `updatedAt` TEXT, `memberCount` INTEGER, `permissions` TEXT, `groupConversationResources` TEXT, `conversationCount` INTEGER, `initials` TEXT, `isDirty` INTEGER, `isFromPage` INTEGER, `connectionStatus` TEXT, `relationshipStrength` REAL, `directChatId` TEXT, PRIMARY KEY(`id`))")

            // CREATE TABLE IF NOT EXISTS does nothing when a table with that name already exists,
            // whatever its columns. A stale group_conversations would therefore survive unchanged,
            // and only Room's check after the last step would notice. The composite key lets one
            // conversation id appear under several groups, once per groupId.
            database.execSQL("CREATE TABLE IF NOT EXISTS `group_conversations` (`groupId` TEXT, `id` TEXT, `subject` TEXT, `profilePhotoId` TEXT, `state` TEXT, `unread` INTEGER, `isDirty` INTEGER, `isFromPage` INTEGER, PRIMARY KEY(`id`, `groupId`))")
        }
    }

    private val MIGRATION_10_11 = object : Migration(10, 11) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // The key (id, groupId) allows a member id once per group. Inserting the same pair
            // twice violates the key unless the insert uses a conflict strategy.
            database.execSQL("CREATE TABLE IF NOT EXISTS `group_members` (`groupId` TEXT, `id` TEXT, `displayName` TEXT, `profilePhotoId` TEXT, `initials` TEXT, `isAdmin` INTEGER, `isDirty` INTEGER, PRIMARY KEY(`id`, `groupId`))")
        }
    }

    private val MIGRATION_11_12 = object : Migration(11, 12) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // viewType is added to conversations. MIGRATION_13_14 recreates conversations without
            // it.
            database.execSQL("ALTER TABLE conversations ADD COLUMN viewType INTEGER")
        }
    }

    private val MIGRATION_12_13 = object : Migration(12, 13) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // The backticks are SQLite identifier quoting and change nothing for a plain name like
            // apps. This object uses the quoted and bare forms interchangeably.
            database.execSQL("ALTER TABLE `apps` ADD COLUMN viewType INTEGER")
        }
    }

    private val MIGRATION_13_14 = object : Migration(13, 14) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // Dropping conversations loses every cached conversation. The table recreated next is
            // far wider than the one built up by ALTERs since version 2.
            database.execSQL("DROP TABLE conversations")
            // The latest_message_ columns repeat message fields such as id, text, createdAt and
            // userId, so each conversation row carries one message's fields inline. viewType from
            // MIGRATION_11_12 is not part of this definition, and the messagePreview, unread,
            // important and isLatestError columns added by earlier ALTERs are written out in full.
            database.execSQL("CREATE TABLE IF NOT EXISTS `conversations` (`id` TEXT, `createdAt` TEXT, `subject` TEXT, `description` TEXT, `profilePhotoId` TEXT, `isRead` INTEGER, `positionDate` TEXT, `volumeFrequency` TEXT, `messengerList` TEXT, `firstReplyId` TEXT, `messagePreview` TEXT, `unread` INTEGER, `important` INTEGER, `isLatestError` INTEGER, `unreadMessagesCount` INTEGER, `unreadMentionsCount` INTEGER, `updatedAt` TEXT, `permissions` TEXT, `directChat` TEXT, `lastRead` TEXT, `isFavourite` INTEGER, `action` TEXT, `state` TEXT, `type` TEXT, `latest_message_conversationId` TEXT, `latest_message_id` TEXT, `latest_message_isMentioned` INTEGER, `latest_message_text` TEXT, `latest_message_additionalData` TEXT, `latest_message_quickReplies` TEXT, `latest_message_messageType` TEXT, `latest_message_createdAt` TEXT, `latest_message_updatedAt` TEXT, `latest_message_userId` TEXT, `latest_message_appIdentityId` TEXT, `latest_message_isInUnreadCount` INTEGER, `latest_message_isEdited` INTEGER, `latest_message_highlightedAt` TEXT, `groups` TEXT, `guestCount` INTEGER, `contactId` TEXT, PRIMARY KEY(`id`))")
            // conversations_states is keyed by id alone and holds three INTEGER status columns.
            // MIGRATION_30_31 later sets all three to 2 in every row, and MIGRATION_35_36 adds
            // archivedStatus.
            database.execSQL("CREATE TABLE IF NOT EXISTS `conversations_states` (`id` TEXT, `inboxStatus` INTEGER, `singleStatus` INTEGER, `faveStatus` INTEGER, PRIMARY KEY(`id`))")
        }
    }

    /**
     * When an upgrade starts at 14, Room picks among the migrations that start there the one whose
     * end version is highest without passing the target. For any target of 16 or more,
     * MIGRATION_14_16 is taken instead of this step, so this one runs only when the target is 15.
     */
    private val MIGRATION_14_15 = object : Migration(14, 15) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // The five DROPs are plain, so the upgrade from 14 fails unless every named table
            // exists. conversations and conversations_states do exist, because MIGRATION_13_14
            // created them.
            database.execSQL("DROP TABLE conversations")
            database.execSQL("DROP TABLE conversations_states")
            database.execSQL("DROP TABLE accounts")
            database.execSQL("DROP TABLE configs")
            database.execSQL("DROP TABLE messages")
            database.execSQL("CREATE TABLE IF NOT EXISTS `conversations_states` (`id` TEXT, `inboxStatus` INTEGER, `singleStatus` INTEGER, `faveStatus` INTEGER, PRIMARY KEY(`id`))")
            database.execSQL("CREATE TABLE IF NOT EXISTS `conversations` (`id` TEXT, `createdAt` TEXT, `subject` TEXT, `description` TEXT, `profilePhotoId` TEXT, `isRead` INTEGER, `positionDate` TEXT, `volumeFrequency` TEXT, `messengerList` TEXT, `firstReplyId` TEXT, `messagePreview` TEXT, `unread` INTEGER, `important` INTEGER, `isLatestError` INTEGER, `unreadMessagesCount` INTEGER, `unreadMentionsCount` INTEGER, `updatedAt` TEXT, `permissions` TEXT, `directChat` TEXT, `lastRead` TEXT, `isFavourite` INTEGER, `action` TEXT, `state` TEXT, `type` TEXT, `latest_message_conversationId` TEXT, `latest_message_id` TEXT, `latest_message_isMentioned` INTEGER, `latest_message_text` TEXT, `latest_message_additionalData` TEXT, `latest_message_quickReplies` TEXT, `latest_message_messageType` TEXT, `latest_message_createdAt` TEXT, `latest_message_updatedAt` TEXT, `latest_message_userId` TEXT, `latest_message_appIdentityId` TEXT, `latest_message_isInUnreadCount` INTEGER, `latest_message_isEdited` INTEGER, `latest_message_highlightedAt` TEXT, `groups` TEXT, `guestCount` INTEGER, `contactId` TEXT, PRIMARY KEY(`id`))")
            // messages gains attachmentId in the middle of its column list. Only the column names
            // and types matter to SQLite; the order matters only to statements that copy by
            // position.
            database.execSQL("CREATE TABLE IF NOT EXISTS `messages` (`id` TEXT, `conversationId` TEXT, `isMentioned` INTEGER, `text` TEXT, `quickReplies` TEXT, `messageType` TEXT, `createdAt` TEXT, `updatedAt` TEXT, `userId` TEXT, `isConfirmed` INTEGER, `isError` INTEGER, `appIdentityId` TEXT, `isUnreadCount` INTEGER, `isEdited` INTEGER, `isDirty` INTEGER, `fromPolling` INTEGER, `attachmentId` TEXT, `additional_data` TEXT, `highlightedAt` TEXT, PRIMARY KEY(`id`))")
            // The DROP above removed the old messages table together with its indexes, so this
            // CREATE UNIQUE INDEX, which has no IF NOT EXISTS, cannot collide with a leftover
            // index of the same name.
            database.execSQL("CREATE UNIQUE INDEX `index_messages_conversationId_id` ON `messages` (`conversationId`, `id`)")
            // In accounts, uid is declared INTEGER and is the only primary key column. In SQLite
            // that makes uid an alias of the rowid, so inserting NULL there assigns the next free
            // integer. The notifications_ prefixed columns keep three notification values flat in
            // the account row.
            database.execSQL("CREATE TABLE IF NOT EXISTS `accounts` (`uid` INTEGER, `id` TEXT, `companyName` TEXT, `firstName` TEXT, `secondName` TEXT, `jobTitle` TEXT, `profilePhotoId` TEXT, `displayName` TEXT, `initials` TEXT, `userPresenceStatus` TEXT, `organisationId` TEXT, `visibility` TEXT, `createdAt` TEXT, `updatedAt` TEXT, `connectable` INTEGER, `timezone` TEXT, `email` TEXT, `skypeName` TEXT, `phoneWork` TEXT, `phoneMobile` TEXT, `connectionString` TEXT, `accountStatus` TEXT, `doNotDisturbEnabled` INTEGER, `superpowers` TEXT, `cacheResetAt` TEXT, `blinkBotConversationId` TEXT, `enforceTouchId` INTEGER, `dirty` INTEGER, `doNotDisturbs` TEXT, `notifications_defaultVolume` TEXT, `notifications_emailEnabled` INTEGER, `notifications_desktopSound` INTEGER, PRIMARY KEY(`uid`))")
        }
    }

    /**
     * This is a two-version step. It empties eleven tables and recreates them with NOT NULL on
     * every primary key column, adds highlights, and then rebuilds encrypted_token and accounts
     * through temporary tables. configs is dropped here and is not created again by this step.
     */
    private val MIGRATION_14_16 = object : Migration(14, 16) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // All eleven DROPs are plain, so the upgrade from 14 fails unless each of these tables
            // exists. encrypted_token is absent from this list, and its rows are copied further
            // down.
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
            // All three status columns of conversations_states are now NOT NULL. The table has
            // just been created empty, so the constraint cannot fail here, but every later insert
            // must supply all three values.
            database.execSQL("CREATE TABLE IF NOT EXISTS `conversations_states` (`id` TEXT NOT NULL, `inboxStatus` INTEGER NOT NULL, `singleStatus` INTEGER NOT NULL, `faveStatus` INTEGER NOT NULL, PRIMARY KEY(`id`))")

            // User
            database.execSQL("CREATE TABLE IF NOT EXISTS `users` (`id` TEXT NOT NULL, `companyName` TEXT, `firstName` TEXT, `secondName` TEXT, `displayName` TEXT, `jobTitle` TEXT, `profilePhotoId` TEXT, `userPresenceStatus` TEXT, `organisationId` TEXT, `visibility` TEXT, `createdAt` TEXT, `updatedAt` TEXT, `connectable` INTEGER, `lastActive` TEXT, `timezone` TEXT, `initials` TEXT, `email` TEXT, `skypeName` TEXT, `phoneWork` TEXT, `phoneMobile` TEXT, `connectionString` TEXT, `isDirty` INTEGER, `page` INTEGER, `connectionStatus` TEXT, `directChatId` TEXT, `relationshipStrength` REAL, PRIMARY KEY(`id`))")

            // Messages, pagination, group tables and highlights
            database.execSQL("CREATE TABLE IF NOT EXISTS `messages` (`id` TEXT NOT NULL, `conversationId` TEXT NOT NULL, `isMentioned` INTEGER, `text` TEXT, `quickReplies` TEXT, `messageType` TEXT, `createdAt` TEXT, `updatedAt` TEXT, `userId` TEXT, `isConfirmed` INTEGER, `isError` INTEGER, `appIdentityId` TEXT, `isUnreadCount` INTEGER, `isEdited` INTEGER, `isDirty` INTEGER, `fromPolling` INTEGER, `attachmentId` TEXT, `additional_data` TEXT, `highlightedAt` TEXT, PRIMARY KEY(`id`))")
            // This is the unique index on (conversationId, id) for messages. Every later rebuild
            // of messages in this object recreates it under this same name.
            database.execSQL("CREATE UNIQUE INDEX `index_messages_conversationId_id` ON `messages` (`conversationId`, `id`)")
            // pagination comes back with pageToken and isDirty folded in, and id is now NOT NULL.
            database.execSQL("CREATE TABLE IF NOT EXISTS `pagination` (`id` TEXT NOT NULL, `hasMore` INTEGER, `nextPage` INTEGER, `pageToken` TEXT, `isDirty` INTEGER, PRIMARY KEY(`id`))")
            // group_conversations and group_members keep their composite keys, now with both key
            // columns NOT NULL.
            database.execSQL("CREATE TABLE IF NOT EXISTS `group_conversations` (`groupId` TEXT NOT NULL, `id` TEXT NOT NULL, `subject` TEXT, `profilePhotoId` TEXT, `state` TEXT, `unread` INTEGER, `isDirty` INTEGER, `isFromPage` INTEGER, PRIMARY KEY(`id`, `groupId`))")
            database.execSQL("CREATE TABLE IF NOT EXISTS `group_members` (`groupId` TEXT NOT NULL, `id` TEXT NOT NULL, `displayName` TEXT, `profilePhotoId` TEXT, `initials` TEXT, `isAdmin` INTEGER, `isDirty` INTEGER, PRIMARY KEY(`id`, `groupId`))")
            // highlights is a second table with exactly the messages columns, followed by its own
            // unique index. MIGRATION_16_17 later rebuilds messages and highlights together to add
            // ranges.
            database.execSQL("CREATE TABLE IF NOT EXISTS `highlights` (`id` TEXT NOT NULL, `conversationId` TEXT NOT NULL, `isMentioned` INTEGER, `text` TEXT, `quickReplies` TEXT, `messageType` TEXT, `createdAt` TEXT, `updatedAt` TEXT, `userId` TEXT, `isConfirmed` INTEGER, `isError` INTEGER, `appIdentityId` TEXT, `isUnreadCount` INTEGER, `isEdited` INTEGER, `isDirty` INTEGER, `fromPolling` INTEGER, `attachmentId` TEXT, `additional_data` TEXT, `highlightedAt` TEXT, PRIMARY KEY(`id`))")
            database.execSQL("CREATE UNIQUE INDEX `index_highlights_conversationId_id` ON `highlights` (`conversationId`, `id`)")


            // accounts is first created here with a nullable uid. The block further down moves it
            // into a table whose uid is NOT NULL.
            database.execSQL("CREATE TABLE IF NOT EXISTS `accounts` (`uid` INTEGER, `id` TEXT, `companyName` TEXT, `firstName` TEXT, `secondName` TEXT, `jobTitle` TEXT, `profilePhotoId` TEXT, `displayName` TEXT, `initials` TEXT, `userPresenceStatus` TEXT, `organisationId` TEXT, `visibility` TEXT, `createdAt` TEXT, `updatedAt` TEXT, `connectable` INTEGER, `timezone` TEXT, `email` TEXT, `skypeName` TEXT, `phoneWork` TEXT, `phoneMobile` TEXT, `connectionString` TEXT, `accountStatus` TEXT, `doNotDisturbEnabled` INTEGER, `superpowers` TEXT, `cacheResetAt` TEXT, `blinkBotConversationId` TEXT, `enforceTouchId` INTEGER, `dirty` INTEGER, `doNotDisturbs` TEXT, `notifications_defaultVolume` TEXT, `notifications_emailEnabled` INTEGER, `notifications_desktopSound` INTEGER, PRIMARY KEY(`uid`))")


            // Rebuild encrypted_token with a NOT NULL uid primary key, keeping its rows
            database.execSQL("CREATE TABLE IF NOT EXISTS `temp_encrypted_token` (`uid` INTEGER NOT NULL, `value` TEXT, PRIMARY KEY(`uid`))")
            // SELECT * copies by column position, not by name. At version 14, encrypted_token must
            // therefore have exactly two columns in the order uid, value; a third column makes the
            // INSERT fail and aborts the upgrade. A row whose uid is NULL would break the NOT NULL
            // key in the same way.
            database.execSQL("INSERT INTO `temp_encrypted_token` SELECT * FROM encrypted_token")
            // The original table has to be dropped before the rename, because ALTER TABLE ...
            // RENAME TO fails while another table still holds the target name.
            database.execSQL("DROP TABLE encrypted_token")
            // After the rename, encrypted_token has the temporary table's definition, so the
            // schema Room checks is the one with uid NOT NULL.
            database.execSQL("ALTER TABLE `temp_encrypted_token` RENAME TO `encrypted_token`")

            // Rebuild accounts with a NOT NULL uid primary key, keeping its rows
            database.execSQL("CREATE TABLE IF NOT EXISTS `temp_accounts` (`uid` INTEGER NOT NULL, `id` TEXT, `companyName` TEXT, `firstName` TEXT, `secondName` TEXT, `jobTitle` TEXT, `profilePhotoId` TEXT, `displayName` TEXT, `initials` TEXT, `userPresenceStatus` TEXT, `organisationId` TEXT, `visibility` TEXT, `createdAt` TEXT, `updatedAt` TEXT, `connectable` INTEGER, `timezone` TEXT, `email` TEXT, `skypeName` TEXT, `phoneWork` TEXT, `phoneMobile` TEXT, `connectionString` TEXT, `accountStatus` TEXT, `doNotDisturbEnabled` INTEGER, `superpowers` TEXT, `cacheResetAt` TEXT, `blinkBotConversationId` TEXT, `enforceTouchId` INTEGER, `dirty` INTEGER, `doNotDisturbs` TEXT, `notifications_defaultVolume` TEXT, `notifications_emailEnabled` INTEGER, `notifications_desktopSound` INTEGER, PRIMARY KEY(`uid`))")
            // Both account definitions in this step list the same 32 columns in the same order.
            // That is what lets SELECT * line them up position by position.
            database.execSQL("INSERT INTO `temp_accounts` SELECT * FROM accounts")
            // The drop and rename follow the same order as for encrypted_token. Renaming first
            // would throw, because the name accounts would still be taken.
            database.execSQL("DROP TABLE accounts")
            database.execSQL("ALTER TABLE `temp_accounts` RENAME TO `accounts`")
        }

    }

    /**
     * This step brings a database that went through MIGRATION_14_15 on to 16 and ends with the
     * same table definitions as MIGRATION_14_16. configs is missing from its drop list because
     * MIGRATION_14_15 already dropped it, and a plain DROP TABLE of a missing table would throw.
     */
    private val MIGRATION_15_16: Migration = object : Migration(15, 16) {
        override fun migrate(database: SupportSQLiteDatabase) {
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

            // From here the CREATE statements repeat those of MIGRATION_14_16 table for table, so
            // a file that reaches 16 by either route passes the same schema check. Editing one
            // copy without the other makes the two routes disagree.
            database.execSQL("CREATE TABLE IF NOT EXISTS `groups` (`id` TEXT NOT NULL, `displayName` TEXT, `description` TEXT, `profilePhotoId` TEXT, `isIsProtected` INTEGER, `isIsOrganisation` INTEGER, `isIsDefault` INTEGER, `createdAt` TEXT, `updatedAt` TEXT, `memberCount` INTEGER, `permissions` TEXT, `groupConversationResources` TEXT, `conversationCount` INTEGER, `initials` TEXT, `isDirty` INTEGER, `isFromPage` INTEGER NOT NULL, `connectionStatus` TEXT, `relationshipStrength` REAL, `directChatId` TEXT, PRIMARY KEY(`id`))")
            database.execSQL("CREATE TABLE IF NOT EXISTS `apps` (`id` TEXT, `appId` TEXT, `identityId` TEXT NOT NULL, `name` TEXT, `displayName` TEXT, `initials` TEXT, `description` TEXT, `developedBy` TEXT, `developerOrganisationId` TEXT, `companyName` TEXT, `jobTitle` TEXT, `organisationId` TEXT, `profilePhotoId` TEXT, `externalUrl` TEXT, `launchUrl` TEXT, `type` TEXT, `visibility` TEXT, `status` TEXT, `frameSize` TEXT, `createdAt` TEXT, `updatedAt` TEXT, `isFeatured` INTEGER NOT NULL, `isEnabled` INTEGER NOT NULL, `isDefault` INTEGER NOT NULL, `isConnectable` INTEGER NOT NULL, `isDisconnectable` INTEGER NOT NULL, `isDirty` INTEGER, `media` TEXT, `viewType` INTEGER, `connectionStatus` TEXT, `directChatId` TEXT, `relationshipStrength` REAL, PRIMARY KEY(`identityId`))")
            database.execSQL("CREATE TABLE IF NOT EXISTS `conversations` (`id` TEXT NOT NULL, `createdAt` TEXT, `subject` TEXT, `description` TEXT, `profilePhotoId` TEXT, `isRead` INTEGER, `positionDate` TEXT, `volumeFrequency` TEXT, `messengerList` TEXT, `firstReplyId` TEXT, `messagePreview` TEXT, `unread` INTEGER, `important` INTEGER, `isLatestError` INTEGER, `unreadMessagesCount` INTEGER, `unreadMentionsCount` INTEGER, `updatedAt` TEXT, `permissions` TEXT, `directChat` TEXT, `lastRead` TEXT, `isFavourite` INTEGER, `action` TEXT, `state` TEXT, `type` TEXT, `latest_message_conversationId` TEXT, `latest_message_id` TEXT, `latest_message_isMentioned` INTEGER, `latest_message_text` TEXT, `latest_message_additionalData` TEXT, `latest_message_quickReplies` TEXT, `latest_message_messageType` TEXT, `latest_message_createdAt` TEXT, `latest_message_updatedAt` TEXT, `latest_message_userId` TEXT, `latest_message_appIdentityId` TEXT, `latest_message_isInUnreadCount` INTEGER, `latest_message_isEdited` INTEGER, `latest_message_highlightedAt` TEXT, `groups` TEXT, `guestCount` INTEGER, `contactId` TEXT, PRIMARY KEY(`id`))")
            database.execSQL("CREATE TABLE IF NOT EXISTS `conversations_states` (`id` TEXT NOT NULL, `inboxStatus` INTEGER NOT NULL, `singleStatus` INTEGER NOT NULL, `faveStatus` INTEGER NOT NULL, PRIMARY KEY(`id`))")
            database.execSQL("CREATE TABLE IF NOT EXISTS `users` (`id` TEXT NOT NULL, `companyName` TEXT, `firstName` TEXT, `secondName` TEXT, `displayName` TEXT, `jobTitle` TEXT, `profilePhotoId` TEXT, `userPresenceStatus` TEXT, `organisationId` TEXT, `visibility` TEXT, `createdAt` TEXT, `updatedAt` TEXT, `connectable` INTEGER, `lastActive` TEXT, `timezone` TEXT, `initials` TEXT, `email` TEXT, `skypeName` TEXT, `phoneWork` TEXT, `phoneMobile` TEXT, `connectionString` TEXT, `isDirty` INTEGER, `page` INTEGER, `connectionStatus` TEXT, `directChatId` TEXT, `relationshipStrength` REAL, PRIMARY KEY(`id`))")
            database.execSQL("CREATE TABLE IF NOT EXISTS `messages` (`id` TEXT NOT NULL, `conversationId` TEXT NOT NULL, `isMentioned` INTEGER, `text` TEXT, `quickReplies` TEXT, `messageType` TEXT, `createdAt` TEXT, `updatedAt` TEXT, `userId` TEXT, `isConfirmed` INTEGER, `isError` INTEGER, `appIdentityId` TEXT, `isUnreadCount` INTEGER, `isEdited` INTEGER, `isDirty` INTEGER, `fromPolling` INTEGER, `attachmentId` TEXT, `additional_data` TEXT, `highlightedAt` TEXT, PRIMARY KEY(`id`))")
            // The index is created without IF NOT EXISTS. That works because messages, and its
            // indexes with it, were dropped at the top of this step.
            database.execSQL("CREATE UNIQUE INDEX `index_messages_conversationId_id` ON `messages` (`conversationId`, `id`)")
            database.execSQL("CREATE TABLE IF NOT EXISTS `pagination` (`id` TEXT NOT NULL, `hasMore` INTEGER, `nextPage` INTEGER, `pageToken` TEXT, `isDirty` INTEGER, PRIMARY KEY(`id`))")
            database.execSQL("CREATE TABLE IF NOT EXISTS `group_conversations` (`groupId` TEXT NOT NULL, `id` TEXT NOT NULL, `subject` TEXT, `profilePhotoId` TEXT, `state` TEXT, `unread` INTEGER, `isDirty` INTEGER, `isFromPage` INTEGER, PRIMARY KEY(`id`, `groupId`))")
            database.execSQL("CREATE TABLE IF NOT EXISTS `group_members` (`groupId` TEXT NOT NULL, `id` TEXT NOT NULL, `displayName` TEXT, `profilePhotoId` TEXT, `initials` TEXT, `isAdmin` INTEGER, `isDirty` INTEGER, PRIMARY KEY(`id`, `groupId`))")
            database.execSQL("CREATE TABLE IF NOT EXISTS `highlights` (`id` TEXT NOT NULL, `conversationId` TEXT NOT NULL, `isMentioned` INTEGER, `text` TEXT, `quickReplies` TEXT, `messageType` TEXT, `createdAt` TEXT, `updatedAt` TEXT, `userId` TEXT, `isConfirmed` INTEGER, `isError` INTEGER, `appIdentityId` TEXT, `isUnreadCount` INTEGER, `isEdited` INTEGER, `isDirty` INTEGER, `fromPolling` INTEGER, `attachmentId` TEXT, `additional_data` TEXT, `highlightedAt` TEXT, PRIMARY KEY(`id`))")
            database.execSQL("CREATE UNIQUE INDEX `index_highlights_conversationId_id` ON `highlights` (`conversationId`, `id`)")
            // accounts is again created with a nullable uid and then moved into temp_accounts
            // below. The second definition, with uid NOT NULL, is the one that remains.
            database.execSQL("CREATE TABLE IF NOT EXISTS `accounts` (`uid` INTEGER, `id` TEXT, `companyName` TEXT, `firstName` TEXT, `secondName` TEXT, `jobTitle` TEXT, `profilePhotoId` TEXT, `displayName` TEXT, `initials` TEXT, `userPresenceStatus` TEXT, `organisationId` TEXT, `visibility` TEXT, `createdAt` TEXT, `updatedAt` TEXT, `connectable` INTEGER, `timezone` TEXT, `email` TEXT, `skypeName` TEXT, `phoneWork` TEXT, `phoneMobile` TEXT, `connectionString` TEXT, `accountStatus` TEXT, `doNotDisturbEnabled` INTEGER, `superpowers` TEXT, `cacheResetAt` TEXT, `blinkBotConversationId` TEXT, `enforceTouchId` INTEGER, `dirty` INTEGER, `doNotDisturbs` TEXT, `notifications_defaultVolume` TEXT, `notifications_emailEnabled` INTEGER, `notifications_desktopSound` INTEGER, PRIMARY KEY(`uid`))")

            // encrypted_token is rebuilt the same way as in MIGRATION_14_16: copy by position into
            // a table with a NOT NULL key, drop the original, then take over its name.
            database.execSQL("CREATE TABLE IF NOT EXISTS `temp_encrypted_token` (`uid` INTEGER NOT NULL, `value` TEXT, PRIMARY KEY(`uid`))")
            database.execSQL("INSERT INTO `temp_encrypted_token` SELECT * FROM encrypted_token")
            database.execSQL("DROP TABLE encrypted_token")
            database.execSQL("ALTER TABLE `temp_encrypted_token` RENAME TO `encrypted_token`")

            database.execSQL("CREATE TABLE IF NOT EXISTS `temp_accounts` (`uid` INTEGER NOT NULL, `id` TEXT, `companyName` TEXT, `firstName` TEXT, `secondName` TEXT, `jobTitle` TEXT, `profilePhotoId` TEXT, `displayName` TEXT, `initials` TEXT, `userPresenceStatus` TEXT, `organisationId` TEXT, `visibility` TEXT, `createdAt` TEXT, `updatedAt` TEXT, `connectable` INTEGER, `timezone` TEXT, `email` TEXT, `skypeName` TEXT, `phoneWork` TEXT, `phoneMobile` TEXT, `connectionString` TEXT, `accountStatus` TEXT, `doNotDisturbEnabled` INTEGER, `superpowers` TEXT, `cacheResetAt` TEXT, `blinkBotConversationId` TEXT, `enforceTouchId` INTEGER, `dirty` INTEGER, `doNotDisturbs` TEXT, `notifications_defaultVolume` TEXT, `notifications_emailEnabled` INTEGER, `notifications_desktopSound` INTEGER, PRIMARY KEY(`uid`))")
            // SELECT * relies on the two account definitions in this step matching column for
            // column and in the same order.
            database.execSQL("INSERT INTO `temp_accounts` SELECT * FROM accounts")
            database.execSQL("DROP TABLE accounts")
            database.execSQL("ALTER TABLE `temp_accounts` RENAME TO `accounts`")

        }
    }
    /**
     * Both tables are rebuilt to gain a ranges TEXT column, so every cached message and highlight
     * is discarded.
     */
    private val MIGRATION_16_17: Migration = object : Migration(16, 17) {
        override fun migrate(database: SupportSQLiteDatabase) {

            // These are plain DROPs, so highlights must exist at 16. That holds on both routes,
            // since MIGRATION_14_16 and MIGRATION_15_16 each create it.
            database.execSQL("DROP TABLE messages")
            database.execSQL("DROP TABLE highlights")

            database.execSQL("CREATE TABLE IF NOT EXISTS `messages` (`id` TEXT NOT NULL, `conversationId` TEXT NOT NULL, `isMentioned` INTEGER, `text` TEXT, `quickReplies` TEXT, `messageType` TEXT, `createdAt` TEXT, `updatedAt` TEXT, `userId` TEXT, `isConfirmed` INTEGER, `isError` INTEGER, `appIdentityId` TEXT, `isUnreadCount` INTEGER, `isEdited` INTEGER, `isDirty` INTEGER, `fromPolling` INTEGER, `attachmentId` TEXT, `additional_data` TEXT, `highlightedAt` TEXT, `ranges` TEXT, PRIMARY KEY(`id`))")
            // The index is recreated because the DROP above removed it along with the table. The
            // same applies to the highlights index two lines further down.
            database.execSQL("CREATE UNIQUE INDEX `index_messages_conversationId_id` ON `messages` (`conversationId`, `id`)")
            database.execSQL("CREATE TABLE IF NOT EXISTS `highlights` (`id` TEXT NOT NULL, `conversationId` TEXT NOT NULL, `isMentioned` INTEGER, `text` TEXT, `quickReplies` TEXT, `messageType` TEXT, `createdAt` TEXT, `updatedAt` TEXT, `userId` TEXT, `isConfirmed` INTEGER, `isError` INTEGER, `appIdentityId` TEXT, `isUnreadCount` INTEGER, `isEdited` INTEGER, `isDirty` INTEGER, `fromPolling` INTEGER, `attachmentId` TEXT, `additional_data` TEXT, `highlightedAt` TEXT, `ranges` TEXT, PRIMARY KEY(`id`))")
            database.execSQL("CREATE UNIQUE INDEX `index_highlights_conversationId_id` ON `highlights` (`conversationId`, `id`)")

        }
    }

    /**
     * Replaces group_members and adds four conversation_ tables. Each new table is keyed by an id
     * column (appId for apps) together with conversationId.
     */
    private val MIGRATION_17_18: Migration = object : Migration(17, 18) {
        override fun migrate(database: SupportSQLiteDatabase) {

            // group_members loses its rows. The new definition adds state, jobTitle and
            // companyName among the existing columns.
            database.execSQL("DROP TABLE group_members")
            database.execSQL("CREATE TABLE IF NOT EXISTS `group_members` (`groupId` TEXT NOT NULL, `id` TEXT NOT NULL, `displayName` TEXT, `profilePhotoId` TEXT, `state` TEXT, `jobTitle` TEXT, `companyName` TEXT, `initials` TEXT, `isAdmin` INTEGER, `isDirty` INTEGER, PRIMARY KEY(`id`, `groupId`))")

            // conversation_apps is keyed by appId rather than id. The order inside PRIMARY
            // KEY(appId, conversationId) sets the column order of the index behind the key.
            database.execSQL("CREATE TABLE IF NOT EXISTS `conversation_apps` (`conversationId` TEXT NOT NULL, `appId` TEXT NOT NULL, `displayName` TEXT, `profilePhotoId` TEXT, `initials` TEXT, `isAdmin` INTEGER, `isDirty` INTEGER, PRIMARY KEY(`appId`, `conversationId`))")
            database.execSQL("CREATE TABLE IF NOT EXISTS `conversation_users` (`conversationId` TEXT NOT NULL, `id` TEXT NOT NULL, `displayName` TEXT, `profilePhotoId` TEXT, `jobTitle` TEXT, `companyName` TEXT, `initials` TEXT, `isAdmin` INTEGER, `state` TEXT, `isGroupAdmin` INTEGER, `isDirty` INTEGER, PRIMARY KEY(`id`, `conversationId`))")
            database.execSQL("CREATE TABLE IF NOT EXISTS `conversation_groups` (`conversationId` TEXT NOT NULL, `id` TEXT NOT NULL, `displayName` TEXT, `profilePhotoId` TEXT, `initials` TEXT, `isDirty` INTEGER, PRIMARY KEY(`id`, `conversationId`))")
            // conversation_group_members uses a three-column key, so a member id can appear once
            // for each pair of groupId and conversationId. MIGRATION_42_43 later adds department
            // columns to this table.
            database.execSQL("CREATE TABLE IF NOT EXISTS `conversation_group_members` (`groupId` TEXT NOT NULL, `conversationId` TEXT NOT NULL, `id` TEXT NOT NULL, `displayName` TEXT, `profilePhotoId` TEXT, `state` TEXT, `jobTitle` TEXT, `companyName` TEXT, `initials` TEXT, `isAdmin` INTEGER, `isDirty` INTEGER, PRIMARY KEY(`id`, `groupId`, `conversationId`))")


        }
    }

    private val MIGRATION_18_19: Migration = object : Migration(18, 19) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // appCount on conversations starts NULL in every row.
            database.execSQL("ALTER TABLE conversations ADD COLUMN appCount INTEGER")
        }
    }

    private val MIGRATION_19_20: Migration = object : Migration(19, 20) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // In a newly created table, a NOT NULL column such as isDirty needs no DEFAULT,
            // because there are no existing rows to fill. width and height are stored as TEXT, and
            // the key (id, conversationId) lets the same content id appear in several
            // conversations.
            database.execSQL("CREATE TABLE IF NOT EXISTS `conversation_contents` (`id` TEXT NOT NULL, `conversationId` TEXT NOT NULL, `attachmentType` TEXT, `userId` TEXT, `userDisplayName` TEXT, `appIdentity` TEXT, `messageId` TEXT, `createdAt` TEXT, `fileName` TEXT, `extension` TEXT, `fileSize` INTEGER, `mimeType` TEXT, `width` TEXT, `height` TEXT, `isDirty` INTEGER NOT NULL, PRIMARY KEY(`id`, `conversationId`))")
        }
    }

    /**
     * Migration that adds the linked accounts and linked account services tables.
     */
    private val MIGRATION_20_21: Migration = object : Migration(20, 21) {
        // Creates two tables. linked_accounts embeds one service's fields under the service_
        // prefix, with a second service_organisation_auth_ level nested inside.
        // linked_account_services stores the same service fields without a prefix, as rows of
        // their own.
        override fun migrate(database: SupportSQLiteDatabase) {
            // Only id, requiresReauthentication and isDirty are NOT NULL. Every prefixed service
            // column is nullable, so a linked-account row can be stored with all service fields
            // NULL.
            database.execSQL("CREATE TABLE IF NOT EXISTS `linked_accounts` (`id` TEXT NOT NULL, `userId` TEXT, `externalAccountId` TEXT, `requiresReauthentication` INTEGER NOT NULL, `isDirty` INTEGER NOT NULL, `service_id` TEXT, `service_name` TEXT, `service_profilePhotoId` TEXT, `service_description` TEXT, `service_helpUrl` TEXT, `service_isDirty` INTEGER, `service_requirements` TEXT, `service_organisation_auth_id` TEXT, `service_organisation_auth_organisationId` TEXT, `service_organisation_auth_serviceId` TEXT, `service_organisation_auth_clientId` TEXT, `service_organisation_auth_clientSecret` TEXT, `service_organisation_auth_instanceUrl` TEXT, `service_organisation_auth_accountType` TEXT, `service_organisation_auth_enabled` INTEGER, `service_organisation_auth_defaultScope` TEXT, PRIMARY KEY(`id`))")
            // The column names here are the service_ columns above with the prefix removed; for
            // example, service_helpUrl corresponds to helpUrl and
            // service_organisation_auth_clientId to organisation_auth_clientId.
            database.execSQL("CREATE TABLE IF NOT EXISTS `linked_account_services` (`id` TEXT NOT NULL, `name` TEXT, `profilePhotoId` TEXT, `description` TEXT, `helpUrl` TEXT, `isDirty` INTEGER, `requirements` TEXT, `organisation_auth_id` TEXT, `organisation_auth_organisationId` TEXT, `organisation_auth_serviceId` TEXT, `organisation_auth_clientId` TEXT, `organisation_auth_clientSecret` TEXT, `organisation_auth_instanceUrl` TEXT, `organisation_auth_accountType` TEXT, `organisation_auth_enabled` INTEGER, `organisation_auth_defaultScope` TEXT, PRIMARY KEY(`id`))")
        }
    }

    private val MIGRATION_21_22: Migration = object : Migration(21, 22) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // IF EXISTS lets this drop succeed even when pagination is absent, unlike the plain
            // DROPs in earlier steps. SQLite cannot make an existing column NOT NULL through
            // ALTER, so hasMore and nextPage become NOT NULL through a fresh table, and all saved
            // page state is discarded.
            database.execSQL("DROP TABLE IF EXISTS `pagination`")
            // Every insert into pagination must now supply hasMore and nextPage, since neither has
            // a default.
            database.execSQL("CREATE TABLE IF NOT EXISTS `pagination` (`id` TEXT NOT NULL, `hasMore` INTEGER NOT NULL, `nextPage` INTEGER NOT NULL, `pageToken` TEXT, `isDirty` INTEGER, PRIMARY KEY(`id`))")
        }
    }

    private val MIGRATION_22_23: Migration = object : Migration(22, 23) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // messages is emptied again so it can gain isSingle INTEGER NOT NULL without a
            // DEFAULT. Only a newly created table can take such a column.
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
        // Replaces apps with a definition that adds _navType TEXT NOT NULL. Every cached app is
        // discarded.
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("DROP TABLE IF EXISTS `apps`")
            database.execSQL("CREATE TABLE IF NOT EXISTS `apps` (`id` TEXT, `appId` TEXT, `identityId` TEXT NOT NULL, `name` TEXT, `displayName` TEXT, `initials` TEXT, `description` TEXT, `developedBy` TEXT, `developerOrganisationId` TEXT, `companyName` TEXT, `jobTitle` TEXT, `organisationId` TEXT, `profilePhotoId` TEXT, `externalUrl` TEXT, `launchUrl` TEXT, `_navType` TEXT NOT NULL, `type` TEXT, `visibility` TEXT, `status` TEXT, `frameSize` TEXT, `createdAt` TEXT, `updatedAt` TEXT, `isFeatured` INTEGER NOT NULL, `isEnabled` INTEGER NOT NULL, `isDefault` INTEGER NOT NULL, `isConnectable` INTEGER NOT NULL, `isDisconnectable` INTEGER NOT NULL, `isDirty` INTEGER, `media` TEXT, `viewType` INTEGER, `connectionStatus` TEXT, `directChatId` TEXT, `relationshipStrength` REAL, PRIMARY KEY(`identityId`))")
        }
    }

    /**
     * Uses the same statements as MIGRATION_23_24 but is declared from 23 to 25, because the apps
     * definition is identical at 24 and 25. With both registered, Room starts an upgrade from 23
     * with this step whenever the target is 25 or later, so MIGRATION_24_25 runs only on files
     * already at 24.
     */
    private val MIGRATION_23_25: Migration = object : Migration(23, 25) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("DROP TABLE IF EXISTS `apps`")
            database.execSQL("CREATE TABLE IF NOT EXISTS `apps` (`id` TEXT, `appId` TEXT, `identityId` TEXT NOT NULL, `name` TEXT, `displayName` TEXT, `initials` TEXT, `description` TEXT, `developedBy` TEXT, `developerOrganisationId` TEXT, `companyName` TEXT, `jobTitle` TEXT, `organisationId` TEXT, `profilePhotoId` TEXT, `externalUrl` TEXT, `launchUrl` TEXT, `_navType` TEXT NOT NULL, `type` TEXT, `visibility` TEXT, `status` TEXT, `frameSize` TEXT, `createdAt` TEXT, `updatedAt` TEXT, `isFeatured` INTEGER NOT NULL, `isEnabled` INTEGER NOT NULL, `isDefault` INTEGER NOT NULL, `isConnectable` INTEGER NOT NULL, `isDisconnectable` INTEGER NOT NULL, `isDirty` INTEGER, `media` TEXT, `viewType` INTEGER, `connectionStatus` TEXT, `directChatId` TEXT, `relationshipStrength` REAL, PRIMARY KEY(`identityId`))")
        }
    }

    /**
     * For a file already at 24, this step empties apps and recreates it with the same columns that
     * MIGRATION_23_24 gave it.
     */
    private val MIGRATION_24_25 = object : Migration(24, 25) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("DROP TABLE IF EXISTS `apps`")

            // The concatenated pieces build a single statement. Every piece except the PRIMARY KEY
            // clause ends with a comma and a space, so a new column goes in as another piece
            // before that clause, with the same trailing separator.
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

    /**
     * This apps rebuild drops _navType and viewType and adds finalType and permissions. Cached
     * apps are discarded.
     */
    private val MIGRATION_25_26 = object : Migration(25, 26) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("DROP TABLE IF EXISTS `apps`")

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

    /**
     * apps is rebuilt again: _navType stays out, viewType returns alongside finalType, and the two
     * header colour columns are new. Rows are discarded.
     */
    private val MIGRATION_26_27 = object : Migration(26, 27) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("DROP TABLE IF EXISTS `apps`")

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
            // documents declares title, type and isDirty NOT NULL without defaults, which is only
            // possible in a newly created table. MIGRATION_31_32 drops this table again.
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `documents` (`id` TEXT NOT NULL, `title` TEXT NOT NULL, " +
                        "`parentId` TEXT, `type` TEXT NOT NULL, `path` TEXT, `fileSize` TEXT, `fileExtension` TEXT, " +
                        "`photoId` TEXT, `mimeType` TEXT, `lastOpened` TEXT, " +
                        "`isDirty` INTEGER NOT NULL, PRIMARY KEY(`id`))"
            )

        }

    }

    /**
     * Replaces users and discards its rows. page is removed and isFromPage INTEGER NOT NULL is
     * added, then one pagination entry is cleared.
     */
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

            // Removes only the pagination row whose id is 'contact_page'. Rows under other ids
            // stay, so a lookup for that id finds no row afterwards while the others keep their
            // saved values.
            database.execSQL("DELETE FROM `pagination` WHERE id = 'contact_page'")
        }
    }

    private val MIGRATION_29_30 = object : Migration(29, 30) {
        override fun migrate(database: SupportSQLiteDatabase) {

            // Two account columns and one group column are added. All three are nullable, so no
            // defaults are needed.
            database.execSQL("ALTER TABLE `accounts` ADD COLUMN detailsVisible INTEGER")
            database.execSQL(
                "ALTER TABLE `accounts` ADD COLUMN postedToFeed INTEGER"
            )

            // restrictedPosting on groups lasts until MIGRATION_74_75 rebuilds groups with
            // feedPostingRestriction and without this column.
            database.execSQL("ALTER TABLE `groups` ADD COLUMN restrictedPosting INTEGER")

        }
    }

    /**
     * Resets much of the local cache. pagination and users are dropped and recreated, seven tables
     * get their dirty flag set on every row, all conversations_states statuses are forced to 2,
     * and the feed tables are created.
     */
    private val MIGRATION_30_31 = object : Migration(30, 31) {
        override fun migrate(database: SupportSQLiteDatabase) {

            // The var sql is reused for every statement, and only its current value reaches
            // execSQL. Each assignment therefore needs its own execSQL call after it, or that
            // statement never runs.
            var sql = "DROP TABLE IF EXISTS `pagination`"
            database.execSQL(sql)

            sql = "DROP TABLE IF EXISTS `users`"
            database.execSQL(sql)

            // An UPDATE with no WHERE clause touches every row. accounts uses a column named
            // dirty, while the other tables below use isDirty.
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

            // Messages are flagged the same way as the other six tables. The rows remain in place
            // and are only marked.
            sql = "UPDATE `messages` SET isDirty = 1"
            database.execSQL(sql)

            // Every row's three status columns are set to 2, overwriting whatever values they
            // held.
            sql =
                "UPDATE `conversations_states` SET inboxStatus = 2, singleStatus = 2, faveStatus = 2"
            database.execSQL(sql)

            // feed is keyed by an INTEGER id and has a NOT NULL lastRead, so every insert must
            // provide lastRead.
            sql =
                "CREATE TABLE IF NOT EXISTS `feed` (`id` INTEGER NOT NULL, `lastRead` TEXT NOT NULL, PRIMARY KEY(`id`))"
            database.execSQL(sql)

            // AUTOINCREMENT on the INTEGER PRIMARY KEY makes SQLite hand out ids that are never
            // reused, even after rows are deleted. SQLite tracks the highest id issued in its
            // sqlite_sequence table.
            sql =
                "CREATE TABLE IF NOT EXISTS `feed_acknowledgements` (`id` INTEGER PRIMARY KEY AUTOINCREMENT," +
                        " `userId` TEXT NOT NULL, `acknowledgedAt` TEXT, `eventId` TEXT," +
                        " `isDirty` INTEGER, `displayName` TEXT, `profilePhotoId` TEXT, `jobTitle` TEXT," +
                        " `initials` TEXT, `companyName` TEXT)"
            database.execSQL(sql)

            // feed_likes is keyed the same way, and apart from the id only userId is NOT NULL.
            // MIGRATION_33_34 rebuilds the table with NOT NULL spelled out on id.
            sql = "CREATE TABLE IF NOT EXISTS `feed_likes` (`id` INTEGER PRIMARY KEY AUTOINCREMENT," +
                    " `eventId` TEXT, `createdAt` TEXT, `displayName` TEXT," +
                    " `profilePhotoId` TEXT, `jobTitle` TEXT, `initials` TEXT," +
                    " `companyName` TEXT, `userId` TEXT NOT NULL, `isDirty` INTEGER)"
            database.execSQL(sql)

            // post_types declares every descriptive column NOT NULL. MIGRATION_33_34 later relaxes
            // organisationId.
            sql = "CREATE TABLE IF NOT EXISTS `post_types` (`id` TEXT NOT NULL, `organisationId` TEXT NOT NULL," +
                    " `category` TEXT NOT NULL, `name` TEXT NOT NULL, `icon` TEXT NOT NULL," +
                    " `color` TEXT NOT NULL, `isDefault` INTEGER NOT NULL, `deletedAt` TEXT," +
                    " `isDirty` INTEGER NOT NULL, PRIMARY KEY(`id`))"
            database.execSQL(sql)

            // At this version feed_events holds flat postTypeId, type, categoryId and service
            // columns. MIGRATION_32_33 replaces them with the prefixed creatorMetadata_ and
            // postType_ groups.
            sql = "CREATE TABLE IF NOT EXISTS `feed_events` (`eventId` TEXT NOT NULL, `storyId` TEXT NOT NULL, `userId` TEXT NOT NULL, `eventType` TEXT NOT NULL," +
                    " `createdAt` TEXT NOT NULL, `creatorId` TEXT NOT NULL, `cardBody` TEXT NOT NULL, `isArchived` INTEGER NOT NULL, `commentsId` TEXT," +
                    " `commentCount` INTEGER, `likeCount` INTEGER, `like` INTEGER, `id` TEXT, `dataType` TEXT," +
                    " `isArchivable` INTEGER NOT NULL, `tags` TEXT NOT NULL, `isDirty` INTEGER NOT NULL, `postTypeId` TEXT, `isNew` INTEGER NOT NULL, `type` TEXT," +
                    " `categoryId` TEXT, `serviceName` TEXT, `serviceProfilePhotoId` TEXT, PRIMARY KEY(`eventId`))"
            database.execSQL(sql)

            // pagination is recreated with an extra important column compared with
            // MIGRATION_21_22. The table was dropped at the start of this step, so CREATE IF NOT
            // EXISTS builds it fresh here.
            sql = "CREATE TABLE IF NOT EXISTS `pagination` (`id` TEXT NOT NULL, `hasMore` INTEGER NOT NULL," +
                    " `nextPage` INTEGER NOT NULL, `pageToken` TEXT, `important` INTEGER, `isDirty` INTEGER, PRIMARY KEY(`id`))"
            database.execSQL(sql)

            // users comes back with the same definition it had after MIGRATION_28_29, so the net
            // effect on users is that all of its rows are gone.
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

    /**
     * Replaces documents with folders. folders stores one shortcut and one attachment inline under
     * the shortcut_ and attachment_ prefixes, all nullable, and is keyed by id.
     */
    private val MIGRATION_31_32 = object : Migration(31, 32) {
        override fun migrate(database: SupportSQLiteDatabase) {

            database.execSQL("DROP TABLE IF EXISTS `documents`")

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
            // Recreates feed_events and discards the stored events. Most NOT NULL constraints are
            // removed, and the flat post type and creator fields are replaced by prefixed groups.
            var sql = "DROP TABLE IF EXISTS `feed_events`"
            database.execSQL(sql)

            // Columns that share a prefix, such as postType_id and postType_name, form one nested
            // group stored flat in the row. The old id column is gone, and recipients is new.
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
            // Three IF EXISTS drops discard feed events, likes and post types before they are
            // recreated with new columns.
            var sql = "DROP TABLE IF EXISTS `feed_events`"
            database.execSQL(sql)
            sql = "DROP TABLE IF EXISTS `feed_likes`"
            database.execSQL(sql)
            sql = "DROP TABLE IF EXISTS `post_types`"
            database.execSQL(sql)

            // feed_events loses isDirty and gains isDeleted, plus postType_label,
            // postType_placeholder and postType_displayIndex. MIGRATION_100_101 adds isDirty back
            // through ALTER.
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

            // feed_states holds three NOT NULL status integers per eventId. MIGRATION_52_53 drops
            // it in favour of feed_event_state_meta.
            sql = "CREATE TABLE IF NOT EXISTS `feed_states` (`eventId` TEXT NOT NULL, `allStatus` INTEGER NOT NULL," +
                    " `pageStatus` INTEGER NOT NULL, `dismissedStatus` INTEGER NOT NULL, PRIMARY KEY(`eventId`))"
            database.execSQL(sql)

            // id is now declared INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL. As a rowid alias it
            // could never hold NULL anyway, but the declared nullability is what the schema check
            // reads.
            sql = "CREATE TABLE IF NOT EXISTS `feed_likes` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL," +
                    " `eventId` TEXT, `createdAt` TEXT, `displayName` TEXT," +
                    " `profilePhotoId` TEXT, `jobTitle` TEXT, `initials` TEXT," +
                    " `companyName` TEXT, `userId` TEXT NOT NULL, `isDirty` INTEGER)"
            database.execSQL(sql)

            // post_types gains label, placeholder and displayIndex, and organisationId becomes
            // nullable.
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
            // Adds a nullable permissions column to accounts; existing account rows read NULL.
            val sql = "ALTER TABLE `accounts` ADD COLUMN `permissions` TEXT"
            database.execSQL(sql)
        }
    }

    private val MIGRATION_35_36 = object : Migration(35, 36) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // archived on conversations is nullable, so existing rows get NULL.
            var sql = "ALTER TABLE `conversations` ADD COLUMN `archived` INTEGER"
            database.execSQL(sql)
            // archivedStatus is NOT NULL, which ADD COLUMN accepts only together with a non-null
            // DEFAULT. Every existing row receives 0.
            sql = "ALTER TABLE `conversations_states` ADD COLUMN `archivedStatus` INTEGER NOT NULL DEFAULT 0"
            database.execSQL(sql)
        }
    }

    private val MIGRATION_36_37 = object : Migration(36, 37) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // Every existing feed event gets commentsDirty = 1, and so does any later insert that
            // omits the column.
            val sql = "ALTER TABLE `feed_events` ADD COLUMN `commentsDirty` INTEGER NOT NULL DEFAULT 1"
            database.execSQL(sql)
        }
    }

    private val MIGRATION_37_38 = object : Migration(37, 38) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // Rebuilds apps and messages and discards their rows. In apps, the isFeatured,
            // isEnabled, isDefault, isConnectable and isDisconnectable flags lose NOT NULL;
            // messages gains likeCount.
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

            sql = "CREATE UNIQUE INDEX `index_messages_conversationId_id` " +
                    "ON `messages` (`conversationId`, `id`)"
            database.execSQL(sql)
        }
    }

    private val MIGRATION_38_39 = object : Migration(38, 39) {
        override fun migrate(database: SupportSQLiteDatabase) {

            // Existing messages get like = 0 from the DEFAULT, which SQLite requires for a NOT
            // NULL column added by ALTER.
            var sql = "ALTER TABLE `messages` ADD COLUMN `like` INTEGER NOT NULL DEFAULT 0"
            database.execSQL(sql)

            // feed_likes is recreated with parentId where eventId used to be, so stored likes are
            // discarded rather than remapped.
            sql = "DROP TABLE IF EXISTS `feed_likes`"
            database.execSQL(sql)

            sql = "CREATE TABLE IF NOT EXISTS `feed_likes` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL," +
                    " `parentId` TEXT, `createdAt` TEXT, `displayName` TEXT," +
                    " `profilePhotoId` TEXT, `jobTitle` TEXT, `initials` TEXT," +
                    " `companyName` TEXT, `userId` TEXT NOT NULL, `isDirty` INTEGER)"
            database.execSQL(sql)
        }
    }

    // Room migrations between database versions, each run as SQL against the database.
    //
    // Each migration moves exactly one version forward, and Room chains them. A database at 45
    // opening at 62 runs 45→46 through 61→62 in order, which is 17 steps. A missing step leaves
    // Room with no path across the gap. SQLiteOpenHelper runs the whole upgrade in one
    // transaction, so one failing statement rolls back every step.

    private val MIGRATION_39_40: Migration = object : Migration(39, 40) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // organisations is keyed by id at this point. MIGRATION_70_71 rebuilds it keyed by
            // uuid, MIGRATION_92_93 by an INTEGER primaryKey, and MIGRATION_107_108 by uuid again.
            database.execSQL("CREATE TABLE IF NOT EXISTS `organisations` (`id` TEXT NOT NULL, `uuid` TEXT, `entityType` TEXT, `samlId` TEXT, `name` TEXT, `brandUrl` TEXT, `brandColour` TEXT, `loadingImageUrl` TEXT, `createdAt` TEXT, `updatedAt` TEXT, `permissions` TEXT, `profilePhotoId` TEXT, `overBillingLimit` INTEGER, `hasSubscription` INTEGER, `isDirty` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        }
    }

    private val MIGRATION_40_41: Migration = object : Migration(40, 41) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // Both tables are emptied. The new messages table requires like and hasChildren as NOT
            // NULL without defaults, so every insert must supply them.
            database.execSQL("DROP TABLE IF EXISTS `pagination`")
            database.execSQL("DROP TABLE IF EXISTS `messages`")

            database.execSQL("CREATE TABLE IF NOT EXISTS `pagination` (`id` TEXT NOT NULL, `hasMore` INTEGER NOT NULL, `nextPage` INTEGER NOT NULL, `pageToken` TEXT, `important` INTEGER, `isDirty` INTEGER, PRIMARY KEY(`id`))")
            // parentMessageId and hasChildren are new here. Later, MIGRATION_60_61 appends
            // deletedBy and MIGRATION_61_62 appends aliasId through ALTER.
            database.execSQL("CREATE TABLE IF NOT EXISTS `messages` (`id` TEXT NOT NULL, `conversationId` TEXT NOT NULL, `isMentioned` INTEGER, `text` TEXT, `quickReplies` TEXT, `messageType` TEXT, `createdAt` TEXT, `updatedAt` TEXT, `userId` TEXT, `isConfirmed` INTEGER, `isError` INTEGER, `appIdentityId` TEXT, `isUnreadCount` INTEGER, `isEdited` INTEGER, `isDirty` INTEGER, `fromPolling` INTEGER, `attachmentId` TEXT, `isSingle` INTEGER NOT NULL, `like` INTEGER NOT NULL, `likeCount` INTEGER, `parentMessageId` TEXT, `hasChildren` INTEGER NOT NULL, `additional_data` TEXT, `highlightedAt` TEXT, `ranges` TEXT, PRIMARY KEY(`id`))")
            database.execSQL("CREATE UNIQUE INDEX `index_messages_conversationId_id` ON `messages` (`conversationId`, `id`)")
        }
    }

    private val MIGRATION_41_42: Migration = object : Migration(41, 42) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // Existing feed events get latestCommentsHasMore = 0.
            database.execSQL("ALTER TABLE `feed_events` ADD COLUMN `latestCommentsHasMore` INTEGER NOT NULL DEFAULT 0")
        }
    }

    private val MIGRATION_42_43: Migration = object : Migration(42, 43) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // The same three nullable columns, departmentId, departmentName and managerId, go onto
            // five tables, one ALTER per column. If any of these tables is missing at version 42,
            // its ALTER throws and aborts the upgrade.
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
            // The recreated feed_events adds reportId. It declares commentsDirty and
            // latestCommentsHasMore NOT NULL without the DEFAULTs their ALTERs had, so every
            // insert must now supply both.
            database.execSQL("CREATE TABLE IF NOT EXISTS `feed_events` (`eventId` TEXT NOT NULL, `storyId` TEXT, `userId` TEXT, `reportId` TEXT, `eventType` TEXT, `createdAt` TEXT, `creatorId` TEXT, `cardBody` TEXT, `isArchived` INTEGER, `commentsId` TEXT, `commentCount` INTEGER, `likeCount` INTEGER, `like` INTEGER, `dataType` TEXT, `isArchivable` INTEGER, `tags` TEXT, `recipients` TEXT, `isNew` INTEGER, `isDeleted` INTEGER, `commentsDirty` INTEGER NOT NULL, `latestCommentsHasMore` INTEGER NOT NULL, `creatorMetadata_type` TEXT, `creatorMetadata_categoryId` TEXT, `creatorMetadata_serviceName` TEXT, `creatorMetadata_serviceProfilePhotoId` TEXT, `creatorMetadata_recipeName` TEXT, `creatorMetadata_recipeProviderId` TEXT, `creatorMetadata_recipeProviderName` TEXT, `creatorMetadata_recipeProviderProfilePhotoId` TEXT, `postType_id` TEXT, `postType_organisationId` TEXT, `postType_category` TEXT, `postType_name` TEXT, `postType_icon` TEXT, `postType_color` TEXT, `postType_isDefault` INTEGER, `postType_deletedAt` TEXT, `postType_label` TEXT, `postType_placeholder` TEXT, `postType_displayIndex` INTEGER, `postType_isDirty` INTEGER, `liveData_id` TEXT, `liveData_dataType` TEXT, `liveData_body` TEXT, PRIMARY KEY(`eventId`))")
        }
    }

    private val MIGRATION_44_45: Migration = object : Migration(44, 45) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // Each call carries one statement; the trailing semicolon only closes it. The two
            // version columns are INTEGER and the maintenance window bounds are TEXT, and all four
            // are NULL for existing accounts.
            database.execSQL("ALTER TABLE `accounts` ADD COLUMN `minimumClientVersion` INTEGER;")
            database.execSQL("ALTER TABLE `accounts` ADD COLUMN `recommendedClientVersion` INTEGER;")
            database.execSQL("ALTER TABLE `accounts` ADD COLUMN `scheduledMaintenanceTo` TEXT;")
            database.execSQL("ALTER TABLE `accounts` ADD COLUMN `scheduledMaintenanceFrom` TEXT;")
        }
    }

    private val MIGRATION_45_46: Migration = object : Migration(45, 46) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // Because the nullable column is added with DEFAULT 0, existing apps read 0 here
            // rather than NULL.
            database.execSQL("ALTER TABLE `apps` ADD COLUMN `isFromUnknown` INTEGER DEFAULT 0")
            // feed_events is recreated with the same column list as MIGRATION_43_44, so the net
            // effect is that stored feed events are discarded.
            database.execSQL("DROP TABLE IF EXISTS `feed_events`")
            database.execSQL("CREATE TABLE IF NOT EXISTS `feed_events` (`eventId` TEXT NOT NULL, `storyId` TEXT, `userId` TEXT, `reportId` TEXT, `eventType` TEXT, `createdAt` TEXT, `creatorId` TEXT, `cardBody` TEXT, `isArchived` INTEGER, `commentsId` TEXT, `commentCount` INTEGER, `likeCount` INTEGER, `like` INTEGER, `dataType` TEXT, `isArchivable` INTEGER, `tags` TEXT, `recipients` TEXT, `isNew` INTEGER, `isDeleted` INTEGER, `commentsDirty` INTEGER NOT NULL, `latestCommentsHasMore` INTEGER NOT NULL, `creatorMetadata_type` TEXT, `creatorMetadata_categoryId` TEXT, `creatorMetadata_serviceName` TEXT, `creatorMetadata_serviceProfilePhotoId` TEXT, `creatorMetadata_recipeName` TEXT, `creatorMetadata_recipeProviderId` TEXT, `creatorMetadata_recipeProviderName` TEXT, `creatorMetadata_recipeProviderProfilePhotoId` TEXT, `postType_id` TEXT, `postType_organisationId` TEXT, `postType_category` TEXT, `postType_name` TEXT, `postType_icon` TEXT, `postType_color` TEXT, `postType_isDefault` INTEGER, `postType_deletedAt` TEXT, `postType_label` TEXT, `postType_placeholder` TEXT, `postType_displayIndex` INTEGER, `postType_isDirty` INTEGER, `liveData_id` TEXT, `liveData_dataType` TEXT, `liveData_body` TEXT, PRIMARY KEY(`eventId`))")
        }
    }

    private val MIGRATION_46_47: Migration = object : Migration(46, 47) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // organisationUuid is nullable. MIGRATION_70_71 copies it into the rebuilt accounts
            // table.
            database.execSQL("ALTER TABLE `accounts` ADD COLUMN `organisationUuid` TEXT")
        }
    }

    private val MIGRATION_47_48: Migration = object : Migration(47, 48) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // Eight page_ columns make up one nested page stored flat in each folder row, and all
            // of them start NULL.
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
            // aliases is keyed by id. feed_events gets a nullable aliasId, which MIGRATION_50_51
            // moves next to userId when it recreates the table.
            database.execSQL("CREATE TABLE IF NOT EXISTS `aliases` (`id` TEXT NOT NULL, `entityType` TEXT, `title` TEXT, `subtitle` TEXT, `organisationId` TEXT, `createdAt` TEXT, `updatedAt` TEXT, `deletedAt` TEXT, `profilePhotoId` TEXT, `enabled` INTEGER, `permissions` TEXT, `isDirty` INTEGER, PRIMARY KEY(`id`))")
            database.execSQL("ALTER TABLE `feed_events` ADD COLUMN `aliasId` TEXT")
        }
    }
    private val MIGRATION_49_50: Migration = object : Migration(49, 50) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // recipientsText starts NULL in every stored feed event.
            database.execSQL("ALTER TABLE `feed_events` ADD COLUMN `recipientsText` TEXT")
        }
    }
    private val MIGRATION_50_51: Migration = object : Migration(50, 51) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // This is a plain DROP with no IF EXISTS, so feed_events must exist at 50. The
            // recreated table renames liveData_body to liveData_data and discards the stored
            // events.
            database.execSQL("DROP TABLE `feed_events`")
            database.execSQL("CREATE TABLE IF NOT EXISTS `feed_events` (`eventId` TEXT NOT NULL, `storyId` TEXT, `userId` TEXT, `aliasId` TEXT, `reportId` TEXT, `eventType` TEXT, `createdAt` TEXT, `creatorId` TEXT, `cardBody` TEXT, `isArchived` INTEGER, `commentsId` TEXT, `commentCount` INTEGER, `likeCount` INTEGER, `like` INTEGER, `dataType` TEXT, `isArchivable` INTEGER, `tags` TEXT, `recipients` TEXT, `isNew` INTEGER, `isDeleted` INTEGER, `commentsDirty` INTEGER NOT NULL, `latestCommentsHasMore` INTEGER NOT NULL, `recipientsText` TEXT, `creatorMetadata_type` TEXT, `creatorMetadata_categoryId` TEXT, `creatorMetadata_serviceName` TEXT, `creatorMetadata_serviceProfilePhotoId` TEXT, `creatorMetadata_recipeName` TEXT, `creatorMetadata_recipeProviderId` TEXT, `creatorMetadata_recipeProviderName` TEXT, `creatorMetadata_recipeProviderProfilePhotoId` TEXT, `postType_id` TEXT, `postType_organisationId` TEXT, `postType_category` TEXT, `postType_name` TEXT, `postType_icon` TEXT, `postType_color` TEXT, `postType_isDefault` INTEGER, `postType_deletedAt` TEXT, `postType_label` TEXT, `postType_placeholder` TEXT, `postType_displayIndex` INTEGER, `postType_isDirty` INTEGER, `liveData_id` TEXT, `liveData_dataType` TEXT, `liveData_data` TEXT, PRIMARY KEY(`eventId`))")
        }
    }
    private val MIGRATION_51_52: Migration = object : Migration(51, 52) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // The schedule bounds are TEXT and isFeatured is INTEGER, all nullable.
            database.execSQL("ALTER TABLE `feed_events` ADD COLUMN `featureSchedule_from` TEXT")
            database.execSQL("ALTER TABLE `feed_events` ADD COLUMN `featureSchedule_to` TEXT")
            database.execSQL("ALTER TABLE `feed_events` ADD COLUMN `isFeatured` INTEGER")
        }
    }
    private val MIGRATION_52_53: Migration = object : Migration(52, 53) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // isInjected is added to feed_events first, then feed_states is replaced by
            // feed_event_state_meta.
            database.execSQL("ALTER TABLE `feed_events` ADD COLUMN `isInjected` INTEGER")
            database.execSQL("DROP TABLE `feed_states`")
            // The key (orderIndex, eventId, postTypeId) lets one event appear at different
            // positions and under different post type ids. MIGRATION_72_73 adds identifier to the
            // key.
            database.execSQL("CREATE TABLE IF NOT EXISTS `feed_event_state_meta` (`orderIndex` INTEGER NOT NULL, `eventId` TEXT NOT NULL, `postTypeId` TEXT NOT NULL, PRIMARY KEY(`orderIndex`, `eventId`, `postTypeId`))")
        }
    }
    private val MIGRATION_53_54: Migration = object : Migration(53, 54) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // users is emptied and recreated. isFromPage loses NOT NULL, several isFrom columns
            // and description are added, and the department columns from MIGRATION_42_43 are
            // written into the definition.
            database.execSQL("DROP TABLE `users`")
            database.execSQL("CREATE TABLE IF NOT EXISTS `users` (`id` TEXT NOT NULL, `companyName` TEXT, `firstName` TEXT, `secondName` TEXT, `displayName` TEXT, `jobTitle` TEXT, `profilePhotoId` TEXT, `userPresenceStatus` TEXT, `organisationId` TEXT, `visibility` TEXT, `createdAt` TEXT, `updatedAt` TEXT, `connectable` INTEGER, `lastActive` TEXT, `timezone` TEXT, `initials` TEXT, `email` TEXT, `skypeName` TEXT, `phoneWork` TEXT, `phoneMobile` TEXT, `connectionString` TEXT, `departmentId` TEXT, `departmentName` TEXT, `managerId` TEXT, `description` TEXT, `isDirty` INTEGER, `isFromPage` INTEGER, `isFromFavourites` INTEGER, `isFromDirectory` INTEGER, `isFromDirectReports` TEXT, `connectionStatus` TEXT, `directChatId` TEXT, `relationshipStrength` REAL, PRIMARY KEY(`id`))")
            // Unlike users, accounts keeps its rows and only gains a nullable description.
            database.execSQL("ALTER TABLE `accounts` ADD COLUMN `description` TEXT")
        }
    }
    private val MIGRATION_54_55: Migration = object : Migration(54, 55) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // feed_likes gets a nullable departmentName; existing likes read NULL.
            database.execSQL("ALTER TABLE `feed_likes` ADD COLUMN `departmentName` TEXT")
            // feed_audience is keyed by (eventId, recipientId), so each recipient appears once per
            // event. The addedBy and addedByAlias column names have no separator before the field
            // name and must be matched exactly by anything that reads them.
            database.execSQL("CREATE TABLE IF NOT EXISTS `feed_audience` (`eventId` TEXT NOT NULL, `recipientId` TEXT NOT NULL, `recipientDisplayName` TEXT, `recipientProfilePhotoId` TEXT, `createdAt` TEXT, `isDirty` INTEGER, `addedByid` TEXT, `addedByentityType` TEXT, `addedBydisplayName` TEXT, `addedByprofilePhotoId` TEXT, `addedByAliasid` TEXT, `addedByAliasentityType` TEXT, `addedByAliasdisplayName` TEXT, `addedByAliasprofilePhotoId` TEXT, PRIMARY KEY(`eventId`, `recipientId`))")
        }
    }
    private val MIGRATION_55_56: Migration = object : Migration(55, 56) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // notifications requires id and isDirty. The creatorMetadata_ columns hold one creator
            // inline, and all of them are nullable.
            database.execSQL("CREATE TABLE IF NOT EXISTS `notifications` (`id` TEXT NOT NULL, `clientAction` TEXT, `message` TEXT, `positionDate` TEXT, `readAt` TEXT, `isDirty` INTEGER NOT NULL, `creatorMetadata_id` TEXT, `creatorMetadata_entityType` TEXT, `creatorMetadata_companyName` TEXT, `creatorMetadata_firstName` TEXT, `creatorMetadata_secondName` TEXT, `creatorMetadata_displayName` TEXT, `creatorMetadata_jobTitle` TEXT, `creatorMetadata_profilePhotoId` TEXT, `creatorMetadata_initials` TEXT, `creatorMetadata_departmentName` TEXT, PRIMARY KEY(`id`))")
        }
    }
    private val MIGRATION_56_57: Migration = object : Migration(56, 57) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // Two more nullable creatorMetadata_ columns are added; existing notifications read
            // NULL in both.
            database.execSQL("ALTER TABLE `notifications` ADD COLUMN `creatorMetadata_iconUrl` TEXT")
            database.execSQL("ALTER TABLE `notifications` ADD COLUMN `creatorMetadata_providerProfilePhotoId` TEXT")
        }
    }
    private val MIGRATION_57_58: Migration = object : Migration(57, 58) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // notification_center holds an INTEGER id key and a NOT NULL unread INTEGER.
            database.execSQL("CREATE TABLE IF NOT EXISTS `notification_center` (`id` INTEGER NOT NULL, `unread` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        }
    }
    private val MIGRATION_58_59: Migration = object : Migration(58, 59) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // isLoading is added to folders and to users separately, and both start NULL.
            database.execSQL("ALTER TABLE `folders` ADD COLUMN `isLoading` INTEGER")
            database.execSQL("ALTER TABLE `users` ADD COLUMN `isLoading` INTEGER")
        }
    }
    private val MIGRATION_59_60: Migration = object : Migration(59, 60) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // Recreate `folders` entity with `fromQuickLinks` in its primary key.
            database.execSQL("DROP TABLE `folders`")
            // The key (id, fromQuickLinks) lets one folder id be stored twice, once for each
            // fromQuickLinks value; for example, id 'a' with 0 and id 'a' with 1 are separate
            // rows. The rebuild drops the shortcut_, attachment_ and page_ columns and all stored
            // folders.
            database.execSQL("CREATE TABLE IF NOT EXISTS `folders` (`id` TEXT NOT NULL, `name` TEXT, `isFolder` INTEGER, `groupIds` TEXT, `createdAt` TEXT, `updatedAt` TEXT, `deletedAt` TEXT, `parentId` TEXT, `profilePhotoId` TEXT, `groupName` TEXT, `creatorName` TEXT, `creatorId` TEXT, `organisationId` TEXT, `samlConfigId` TEXT, `sectionId` TEXT, `sectionName` TEXT, `quickLinkOrder` INTEGER, `isQuickLink` INTEGER, `breadcrumbs` TEXT, `content` TEXT, `defaultChildContent` TEXT, `isDirty` INTEGER, `isDefaultChildContent` INTEGER NOT NULL, `isLoading` INTEGER, `fromQuickLinks` INTEGER NOT NULL, PRIMARY KEY(`id`, `fromQuickLinks`))")

            // Add creatorMetadata to `feed_events` entity.
            database.execSQL("ALTER TABLE `feed_events` ADD COLUMN `creatorMetadata` TEXT")

            // Add `sections` entity.
            database.execSQL("CREATE TABLE IF NOT EXISTS `sections` (`id` TEXT NOT NULL, `name` TEXT, `displayIndex` INTEGER, `createdAt` TEXT, `updatedAt` TEXT, `isDirty` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        }
    }
    /**
     * Creates mandatory_reads and adds the same three timestamp columns to folders. It also adds a
     * column each to notification_center and messages.
     */
    private val MIGRATION_60_61: Migration = object : Migration(60, 61) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // Add `mandatory_reads` entity.
            database.execSQL("CREATE TABLE IF NOT EXISTS `mandatory_reads` (`id` TEXT NOT NULL, `name` TEXT, `isFolder` INTEGER, `groupIds` TEXT, `createdAt` TEXT, `updatedAt` TEXT, `deletedAt` TEXT, `parentId` TEXT, `profilePhotoId` TEXT, `groupName` TEXT, `creatorName` TEXT, `creatorId` TEXT, `organisationId` TEXT, `samlConfigId` TEXT, `sectionId` TEXT, `sectionName` TEXT, `quickLinkOrder` INTEGER, `isQuickLink` INTEGER, `breadcrumbs` TEXT, `content` TEXT, `defaultChildContent` TEXT, `isDirty` INTEGER, `isDefaultChildContent` INTEGER NOT NULL, `isLoading` INTEGER, `mandatoryReadsCreatedAt` TEXT, `mandatoryReadsPausedAt` TEXT, `mandatoryReadsReadAt` TEXT, PRIMARY KEY(`id`))")

            // Add mandatory reads timestamp columns to `folders` entity.
            database.execSQL("ALTER TABLE `folders` ADD COLUMN `mandatoryReadsCreatedAt` TEXT")
            // The mandatoryReads timestamps are TEXT and start NULL for existing folders.
            // MIGRATION_77_78 renames them through a rebuild.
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
            // aliasId on messages starts NULL for every stored message.
            database.execSQL("ALTER TABLE `messages` ADD COLUMN `aliasId` TEXT")
        }
    }


    private val MIGRATION_62_63 = object : Migration(62, 63) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // Holds one analytics row per eventId. viewPercentage is REAL and the other measures
            // are INTEGER, all nullable.
            database.execSQL("CREATE TABLE IF NOT EXISTS `feed_event_analytics` (`eventId` TEXT NOT NULL, `clickCount` INTEGER, `commentCount` INTEGER, `likeCount` INTEGER, `uniqueClickCount` INTEGER, `uniqueRecipientCount` INTEGER, `uniqueViewCount` INTEGER, `viewCount` INTEGER, `viewPercentage` REAL, PRIMARY KEY(`eventId`))")
        }
    }
    private val MIGRATION_63_64 = object : Migration(63, 64) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // sessions is keyed by (totalCount, weekOfYear). MIGRATION_93_94 changes the key to
            // (weekOfYear, year).
            database.execSQL("CREATE TABLE IF NOT EXISTS `sessions` (`totalCount` INTEGER NOT NULL, `weekOfYear` INTEGER NOT NULL, `year` INTEGER NOT NULL, PRIMARY KEY(`totalCount`, `weekOfYear`))")
            // social_actions keeps one row per socialActionType.
            database.execSQL("CREATE TABLE IF NOT EXISTS `social_actions` (`totalCount` INTEGER NOT NULL, `socialActionType` INTEGER NOT NULL, PRIMARY KEY(`socialActionType`))")
        }
    }

    private val MIGRATION_64_65 = object : Migration(64, 65) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // upload_items is keyed by all three ids together, and every column is NOT NULL.
            database.execSQL("CREATE TABLE IF NOT EXISTS `upload_items` (`eventId` TEXT NOT NULL, `attachmentId` TEXT NOT NULL, `uploadId` TEXT NOT NULL, `filePath` TEXT NOT NULL, PRIMARY KEY(`eventId`, `attachmentId`, `uploadId`))")
            // feed_processor_state holds one row per eventId. The resource_ and resource_compose_
            // prefixes flatten nested groups into the row. NOT NULL columns such as error and
            // resource_allowComments need a value on every insert.
            database.execSQL("CREATE TABLE IF NOT EXISTS `feed_processor_state` (`eventId` TEXT NOT NULL, `totalAttachments` INTEGER NOT NULL, `uploadedAttachments` INTEGER NOT NULL, `error` TEXT NOT NULL, `resource_preview` INTEGER NOT NULL, `resource_isEdit` INTEGER NOT NULL, `resource_eventId` TEXT NOT NULL, `resource_aliasId` TEXT, `resource_storyId` TEXT, `resource_eventType` TEXT, `resource_allowComments` INTEGER NOT NULL, `resource_notify` INTEGER NOT NULL, `resource_userIds` TEXT, `resource_groupIds` TEXT, `resource_organisationIds` TEXT, `resource_postTypeId` TEXT, `resource_previewAttachments` TEXT, `resource_compose_title` TEXT, `resource_compose_text` TEXT, `resource_compose_media` TEXT, `resource_compose_attachments` TEXT, `resource_compose_video_url` TEXT, `resource_compose_link_url` TEXT, `resource_compose_link_title` TEXT, `resource_compose_link_description` TEXT, `resource_compose_link_imageUrl` TEXT, `resource_compose_link_externalImageUrl` TEXT, `resource_compose_liveData_type` TEXT, `resource_compose_liveData_title` TEXT, `resource_compose_liveData_options` TEXT, `resource_compose_liveData_isArchivable` INTEGER, PRIMARY KEY(`eventId`))")
            // isPreview NOT NULL DEFAULT 0 gives every existing feed event the value 0.
            database.execSQL("ALTER TABLE `feed_events` ADD COLUMN `isPreview` INTEGER NOT NULL DEFAULT 0")
        }
    }

    private val MIGRATION_65_66 = object : Migration(65, 66) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // canPost is NOT NULL on post_types, so the DEFAULT 0 is required there. The matching
            // postType_canPost on feed_events is nullable and starts NULL.
            database.execSQL("ALTER TABLE `post_types` ADD COLUMN `canPost` INTEGER NOT NULL DEFAULT 0")
            database.execSQL("ALTER TABLE `feed_events` ADD COLUMN `postType_canPost` INTEGER")
        }
    }

    private val MIGRATION_66_67 = object : Migration(66, 67) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // The three counters are NOT NULL with DEFAULT 0, so existing processor rows start at
            // 0 for each. MIGRATION_76_77 copies these values when it rebuilds the table.
            database.execSQL("ALTER TABLE `feed_processor_state` ADD COLUMN `uploadingVideo` INTEGER NOT NULL DEFAULT 0")
            database.execSQL("ALTER TABLE `feed_processor_state` ADD COLUMN `totalBytes` INTEGER NOT NULL DEFAULT 0")
            database.execSQL("ALTER TABLE `feed_processor_state` ADD COLUMN `totalBytesUploaded` INTEGER NOT NULL DEFAULT 0")
        }
    }

    private val MIGRATION_67_68 = object : Migration(67, 68) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // Four nullable columns are added, two on feed_events and two on feed_processor_state.
            // There are no defaults, so existing rows read NULL.
            database.execSQL("ALTER TABLE `feed_events` ADD COLUMN `state` TEXT")
            database.execSQL("ALTER TABLE `feed_events` ADD COLUMN `bodyState` TEXT")
            database.execSQL("ALTER TABLE `feed_processor_state` ADD COLUMN `resource_isDelivered` INTEGER")
            database.execSQL("ALTER TABLE `feed_processor_state` ADD COLUMN `resource_isAborted` INTEGER")
        }
    }

    private val MIGRATION_68_69 = object : Migration(68, 69) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // companyId on accounts is nullable, and the later accounts rebuilds carry it over.
            database.execSQL("ALTER TABLE `accounts` ADD COLUMN `companyId` TEXT")
        }
    }

    private val MIGRATION_69_70 = object : Migration(69, 70) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // Remove job processed
            database.execSQL("DELETE FROM `feed_event_state_meta` WHERE eventId IN (SELECT feed_processor_state.eventId FROM `feed_processor_state`)")
            // This runs after the feed_event_state_meta delete and before the feed_processor_state
            // delete. Both subqueries read feed_processor_state, so its rows must still be there.
            // Any event that has a processor row, whatever its error value, loses its feed_events
            // and state rows.
            database.execSQL("DELETE FROM `feed_events` WHERE eventId IN (SELECT feed_processor_state.eventId FROM `feed_processor_state`)")
            // Only processor rows whose error is exactly 'None' are removed. Rows with any other
            // error value stay, although their events were deleted just above.
            database.execSQL("DELETE FROM `feed_processor_state` WHERE error = 'None'")
        }
    }

    /**
     * Moves accounts, organisations and users to new definitions while keeping their rows. Each
     * old table is renamed aside, a new one is created under the original name, and the rows are
     * copied across.
     */
    private val MIGRATION_70_71 = object : Migration(70, 71) {

        override fun migrate(database: SupportSQLiteDatabase) {
            // Renaming first frees the original names, so the CREATEs below can use the final
            // names directly and no rename is needed at the end.
            database.execSQL("ALTER TABLE `accounts` RENAME TO `accounts_temp`")
            database.execSQL("ALTER TABLE `organisations` RENAME TO `organisations_temp`")
            database.execSQL("ALTER TABLE `users` RENAME TO `users_temp`")

            // The new accounts replaces organisationId with organisationUuid and writes out every
            // column that earlier ALTERs added to accounts.
            database.execSQL("CREATE TABLE IF NOT EXISTS `accounts` (`uid` INTEGER NOT NULL, `id` TEXT, `companyName` TEXT, `firstName` TEXT, `secondName` TEXT, `jobTitle` TEXT, `description` TEXT, `profilePhotoId` TEXT, `displayName` TEXT, `initials` TEXT, `userPresenceStatus` TEXT, `organisationUuid` TEXT, `visibility` TEXT, `createdAt` TEXT, `updatedAt` TEXT, `connectable` INTEGER, `timezone` TEXT, `email` TEXT, `skypeName` TEXT, `phoneWork` TEXT, `phoneMobile` TEXT, `connectionString` TEXT, `accountStatus` TEXT, `doNotDisturbEnabled` INTEGER, `superpowers` TEXT, `cacheResetAt` TEXT, `blinkBotConversationId` TEXT, `enforceTouchId` INTEGER, `dirty` INTEGER, `doNotDisturbs` TEXT, `postedToFeed` INTEGER, `detailsVisible` INTEGER, `permissions` TEXT, `companyId` TEXT, `departmentId` TEXT, `departmentName` TEXT, `managerId` TEXT, `minimumClientVersion` INTEGER, `recommendedClientVersion` INTEGER, `scheduledMaintenanceTo` TEXT, `scheduledMaintenanceFrom` TEXT, `notifications_defaultVolume` TEXT, `notifications_emailEnabled` INTEGER, `notifications_desktopSound` INTEGER, PRIMARY KEY(`uid`))")
            // organisations drops id and makes uuid NOT NULL and the primary key. A row with a
            // NULL uuid, or two rows sharing a uuid, would make the copy below throw and roll the
            // upgrade back.
            database.execSQL("CREATE TABLE IF NOT EXISTS `organisations` (`uuid` TEXT NOT NULL, `entityType` TEXT, `samlId` TEXT, `name` TEXT, `brandUrl` TEXT, `brandColour` TEXT, `loadingImageUrl` TEXT, `createdAt` TEXT, `updatedAt` TEXT, `permissions` TEXT, `profilePhotoId` TEXT, `overBillingLimit` INTEGER, `hasSubscription` INTEGER, `isDirty` INTEGER NOT NULL, PRIMARY KEY(`uuid`))")
            // users swaps organisationId for organisationUuid. The copy below fills it from the
            // old organisationId.
            database.execSQL("CREATE TABLE IF NOT EXISTS `users` (`id` TEXT NOT NULL, `companyName` TEXT, `firstName` TEXT, `secondName` TEXT, `displayName` TEXT, `jobTitle` TEXT, `profilePhotoId` TEXT, `userPresenceStatus` TEXT, `organisationUuid` TEXT, `visibility` TEXT, `createdAt` TEXT, `updatedAt` TEXT, `connectable` INTEGER, `lastActive` TEXT, `timezone` TEXT, `initials` TEXT, `email` TEXT, `skypeName` TEXT, `phoneWork` TEXT, `phoneMobile` TEXT, `connectionString` TEXT, `departmentId` TEXT, `departmentName` TEXT, `managerId` TEXT, `description` TEXT, `isDirty` INTEGER, `isFromPage` INTEGER, `isFromFavourites` INTEGER, `isFromDirectory` INTEGER, `isFromDirectReports` TEXT, `isLoading` INTEGER, `connectionStatus` TEXT, `directChatId` TEXT, `relationshipStrength` REAL, PRIMARY KEY(`id`))")

            // Columns are named on both sides, so order differences between the old and new tables
            // do not matter. organisationId in accounts_temp is simply not read, and
            // organisationUuid comes from the column added by MIGRATION_46_47.
            database.execSQL("INSERT INTO `accounts` (uid, id, companyName, firstName, secondName, jobTitle, description, profilePhotoId, displayName, initials, userPresenceStatus, organisationUuid, visibility, createdAt, updatedAt, connectable, timezone, email, skypeName, phoneWork, phoneMobile, connectionString, accountStatus, doNotDisturbEnabled, superpowers, cacheResetAt, blinkBotConversationId, enforceTouchId, dirty, doNotDisturbs, postedToFeed, detailsVisible, permissions, companyId, departmentId, departmentName, managerId, minimumClientVersion, recommendedClientVersion, scheduledMaintenanceTo, scheduledMaintenanceFrom, notifications_defaultVolume, notifications_emailEnabled, notifications_desktopSound) SELECT uid, id, companyName, firstName, secondName, jobTitle, description, profilePhotoId, displayName, initials, userPresenceStatus, organisationUuid, visibility, createdAt, updatedAt, connectable, timezone, email, skypeName, phoneWork, phoneMobile, connectionString, accountStatus, doNotDisturbEnabled, superpowers, cacheResetAt, blinkBotConversationId, enforceTouchId, dirty, doNotDisturbs, postedToFeed, detailsVisible, permissions, companyId, departmentId, departmentName, managerId, minimumClientVersion, recommendedClientVersion, scheduledMaintenanceTo, scheduledMaintenanceFrom, notifications_defaultVolume, notifications_emailEnabled, notifications_desktopSound FROM `accounts_temp`")
            database.execSQL("INSERT INTO `organisations` (uuid, entityType, samlId, name, brandUrl, brandColour, loadingImageUrl, createdAt, updatedAt, permissions, profilePhotoId, overBillingLimit, hasSubscription, isDirty) SELECT uuid, entityType, samlId, name, brandUrl, brandColour, loadingImageUrl, createdAt, updatedAt, permissions, profilePhotoId, overBillingLimit, hasSubscription, isDirty FROM `organisations_temp`")
            // Here the old organisationId value is written into organisationUuid; for example, a
            // user row with organisationId 'x' ends up with organisationUuid 'x'.
            database.execSQL("INSERT INTO `users` (id, companyName , firstName , secondName , displayName , jobTitle , profilePhotoId , userPresenceStatus , organisationUuid , visibility , createdAt , updatedAt , connectable , lastActive , timezone , initials , email , skypeName , phoneWork , phoneMobile , connectionString , departmentId , departmentName , managerId , description , isDirty , isFromPage , isFromFavourites , isFromDirectory , isFromDirectReports , isLoading , connectionStatus , directChatId , relationshipStrength) SELECT id, companyName , firstName , secondName , displayName , jobTitle , profilePhotoId , userPresenceStatus , organisationId , visibility , createdAt , updatedAt , connectable , lastActive , timezone , initials , email , skypeName , phoneWork , phoneMobile , connectionString , departmentId , departmentName , managerId , description , isDirty , isFromPage , isFromFavourites , isFromDirectory , isFromDirectReports , isLoading , connectionStatus , directChatId , relationshipStrength FROM `users_temp`")

            // The temp tables are dropped only after all three copies, because each INSERT reads
            // from its _temp table.
            database.execSQL("DROP TABLE `accounts_temp`")
            database.execSQL("DROP TABLE `organisations_temp`")
            database.execSQL("DROP TABLE `users_temp`")
        }
    }

    private val MIGRATION_71_72 = object : Migration(71, 72) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // users is dropped and recreated with the same columns MIGRATION_70_71 gave it, which
            // leaves the table empty.
            database.execSQL("DROP TABLE `users`")
            database.execSQL("CREATE TABLE IF NOT EXISTS `users` (`id` TEXT NOT NULL, `companyName` TEXT, `firstName` TEXT, `secondName` TEXT, `displayName` TEXT, `jobTitle` TEXT, `profilePhotoId` TEXT, `userPresenceStatus` TEXT, `organisationUuid` TEXT, `visibility` TEXT, `createdAt` TEXT, `updatedAt` TEXT, `connectable` INTEGER, `lastActive` TEXT, `timezone` TEXT, `initials` TEXT, `email` TEXT, `skypeName` TEXT, `phoneWork` TEXT, `phoneMobile` TEXT, `connectionString` TEXT, `departmentId` TEXT, `departmentName` TEXT, `managerId` TEXT, `description` TEXT, `isDirty` INTEGER, `isFromPage` INTEGER, `isFromFavourites` INTEGER, `isFromDirectory` INTEGER, `isFromDirectReports` TEXT, `isLoading` INTEGER, `connectionStatus` TEXT, `directChatId` TEXT, `relationshipStrength` REAL, PRIMARY KEY(`id`))")
        }
    }

    private val MIGRATION_72_73 = object : Migration(72, 73) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // The state rows are discarded. identifier joins the key, so one event can now have a
            // row per identifier as well as per position and post type.
            database.execSQL("DROP TABLE `feed_event_state_meta`")
            database.execSQL("CREATE TABLE IF NOT EXISTS `feed_event_state_meta` (`orderIndex` INTEGER NOT NULL, `eventId` TEXT NOT NULL, `identifier` TEXT NOT NULL, `postTypeId` TEXT NOT NULL, PRIMARY KEY(`orderIndex`, `eventId`, `postTypeId`, `identifier`))")
        }
    }

    private val MIGRATION_73_74 = object : Migration(73, 74) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // Each statement adds one nullable column to feed_events, feed_processor_state or
            // conversations. Existing rows read NULL in the new columns.
            database.execSQL("ALTER TABLE feed_events ADD COLUMN deliverySchedule_sendAt TEXT;")
            database.execSQL("ALTER TABLE feed_events ADD COLUMN deliverySchedule_archiveAt TEXT;")

            database.execSQL("ALTER TABLE feed_processor_state ADD COLUMN resource_featureSchedule_from TEXT;")
            database.execSQL("ALTER TABLE feed_processor_state ADD COLUMN resource_featureSchedule_to TEXT;")
            database.execSQL("ALTER TABLE feed_processor_state ADD COLUMN resource_deliverySchedule_sendAt TEXT;")
            database.execSQL("ALTER TABLE feed_processor_state ADD COLUMN resource_deliverySchedule_archiveAt TEXT;")

            database.execSQL("ALTER TABLE conversations ADD COLUMN isRestricted INTEGER;")
        }
    }

    private val MIGRATION_74_75 = object : Migration(74, 75) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // This rebuild of groups drops restrictedPosting, adds feedPostingRestriction TEXT,
            // and discards the stored groups.
            database.execSQL("DROP TABLE `groups`")
            database.execSQL("CREATE TABLE IF NOT EXISTS `groups` (`id` TEXT NOT NULL, `displayName` TEXT, `description` TEXT, `profilePhotoId` TEXT, `isIsProtected` INTEGER, `isIsOrganisation` INTEGER, `isIsDefault` INTEGER, `createdAt` TEXT, `updatedAt` TEXT, `memberCount` INTEGER, `permissions` TEXT, `groupConversationResources` TEXT, `conversationCount` INTEGER, `initials` TEXT, `isDirty` INTEGER, `isFromPage` INTEGER NOT NULL, `feedPostingRestriction` TEXT, `connectionStatus` TEXT, `relationshipStrength` REAL, `directChatId` TEXT, PRIMARY KEY(`id`))")
        }
    }

    private val MIGRATION_75_76 = object : Migration(75, 76) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // The same four confirmation TEXT columns go onto folders and mandatory_reads.
            // MIGRATION_77_78 moves them under the mandatoryReadState_ prefix.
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

    /**
     * Rebuilds feed_processor_state and keeps its rows. The new table adds
     * resource_compose_markdownText and leaves out resource_compose_liveData_title.
     */
    private val MIGRATION_76_77 = object: Migration(76, 77) {
        override fun migrate(database: SupportSQLiteDatabase) {

            // The new table is created under a temporary name while the old one still exists,
            // because the copy has to read the old rows first.
            database.execSQL("CREATE TABLE IF NOT EXISTS `feed_processor_state_temp` (`eventId` TEXT NOT NULL, `totalAttachments` INTEGER NOT NULL, `uploadedAttachments` INTEGER NOT NULL, `totalBytes` INTEGER NOT NULL, `totalBytesUploaded` INTEGER NOT NULL, `uploadingVideo` INTEGER NOT NULL, `error` TEXT NOT NULL, `resource_preview` INTEGER NOT NULL, `resource_isEdit` INTEGER NOT NULL, `resource_isAborted` INTEGER, `resource_isDelivered` INTEGER, `resource_eventId` TEXT NOT NULL, `resource_aliasId` TEXT, `resource_storyId` TEXT, `resource_eventType` TEXT, `resource_allowComments` INTEGER NOT NULL, `resource_notify` INTEGER NOT NULL, `resource_userIds` TEXT, `resource_groupIds` TEXT, `resource_organisationIds` TEXT, `resource_postTypeId` TEXT, `resource_previewAttachments` TEXT, `resource_featureSchedule_from` TEXT, `resource_featureSchedule_to` TEXT, `resource_deliverySchedule_sendAt` TEXT, `resource_deliverySchedule_archiveAt` TEXT, `resource_compose_title` TEXT, `resource_compose_text` TEXT, `resource_compose_markdownText` TEXT, `resource_compose_media` TEXT, `resource_compose_attachments` TEXT, `resource_compose_video_url` TEXT, `resource_compose_link_url` TEXT, `resource_compose_link_title` TEXT, `resource_compose_link_description` TEXT, `resource_compose_link_imageUrl` TEXT, `resource_compose_link_externalImageUrl` TEXT, `resource_compose_liveData_type` TEXT, `resource_compose_liveData_options` TEXT, `resource_compose_liveData_isArchivable` INTEGER, PRIMARY KEY(`eventId`))")
            // Columns are named on both sides. resource_compose_markdownText is not in the list,
            // so it is NULL in every copied row, and resource_compose_liveData_title is not
            // selected, so its values are dropped. The NOT NULL counters come from columns added
            // with DEFAULT 0, so they are never NULL.
            database.execSQL("INSERT INTO `feed_processor_state_temp` (`eventId`, `totalAttachments`, `uploadedAttachments`, `totalBytes`, `totalBytesUploaded`, `uploadingVideo`, `error`, `resource_preview`, `resource_isEdit`, `resource_isAborted`, `resource_isDelivered`, `resource_eventId`, `resource_aliasId`, `resource_storyId`, `resource_eventType`, `resource_allowComments`, `resource_notify`, `resource_userIds`, `resource_groupIds`, `resource_organisationIds`, `resource_postTypeId`, `resource_previewAttachments`, `resource_featureSchedule_from`, `resource_featureSchedule_to`, `resource_deliverySchedule_sendAt`, `resource_deliverySchedule_archiveAt`, `resource_compose_title`, `resource_compose_text`, `resource_compose_media`, `resource_compose_attachments`, `resource_compose_video_url`, `resource_compose_link_url`, `resource_compose_link_title`, `resource_compose_link_description`, `resource_compose_link_imageUrl`, `resource_compose_link_externalImageUrl`, `resource_compose_liveData_type`, `resource_compose_liveData_options`, `resource_compose_liveData_isArchivable`) SELECT `eventId`, `totalAttachments`, `uploadedAttachments`, `totalBytes`, `totalBytesUploaded`, `uploadingVideo`, `error`, `resource_preview`, `resource_isEdit`, `resource_isAborted`, `resource_isDelivered`, `resource_eventId`, `resource_aliasId`, `resource_storyId`, `resource_eventType`, `resource_allowComments`, `resource_notify`, `resource_userIds`, `resource_groupIds`, `resource_organisationIds`, `resource_postTypeId`, `resource_previewAttachments`, `resource_featureSchedule_from`, `resource_featureSchedule_to`, `resource_deliverySchedule_sendAt`, `resource_deliverySchedule_archiveAt`, `resource_compose_title`, `resource_compose_text`, `resource_compose_media`, `resource_compose_attachments`, `resource_compose_video_url`, `resource_compose_link_url`, `resource_compose_link_title`, `resource_compose_link_description`, `resource_compose_link_imageUrl`, `resource_compose_link_externalImageUrl`, `resource_compose_liveData_type`, `resource_compose_liveData_options`, `resource_compose_liveData_isArchivable` FROM `feed_processor_state`")
            // The drop comes before the rename, because the rename fails while
            // feed_processor_state still exists.
            database.execSQL("DROP TABLE `feed_processor_state`")
            database.execSQL("ALTER TABLE `feed_processor_state_temp` RENAME TO `feed_processor_state`")
        }
    }

    /** The steps from version 1 up to 77, for the builder next to the public ones that follow. */
    @JvmField
    val MIGRATIONS_1_77 = arrayOf(
        MIGRATION_1_2, MIGRATION_2_3, MIGRATION_3_4, MIGRATION_4_5, MIGRATION_5_6, MIGRATION_6_7,
        MIGRATION_7_8, MIGRATION_8_9, MIGRATION_9_10, MIGRATION_10_11, MIGRATION_11_12,
        MIGRATION_12_13, MIGRATION_13_14, MIGRATION_14_15, MIGRATION_14_16, MIGRATION_15_16,
        MIGRATION_16_17, MIGRATION_17_18, MIGRATION_18_19, MIGRATION_19_20, MIGRATION_20_21,
        MIGRATION_21_22, MIGRATION_22_23, MIGRATION_23_24, MIGRATION_23_25, MIGRATION_24_25,
        MIGRATION_25_26, MIGRATION_26_27, MIGRATION_27_28, MIGRATION_28_29, MIGRATION_29_30,
        MIGRATION_30_31, MIGRATION_31_32, MIGRATION_32_33, MIGRATION_33_34, MIGRATION_34_35,
        MIGRATION_35_36, MIGRATION_36_37, MIGRATION_37_38, MIGRATION_38_39, MIGRATION_39_40,
        MIGRATION_40_41, MIGRATION_41_42, MIGRATION_42_43, MIGRATION_43_44, MIGRATION_44_45,
        MIGRATION_45_46, MIGRATION_46_47, MIGRATION_47_48, MIGRATION_48_49, MIGRATION_49_50,
        MIGRATION_50_51, MIGRATION_51_52, MIGRATION_52_53, MIGRATION_53_54, MIGRATION_54_55,
        MIGRATION_55_56, MIGRATION_56_57, MIGRATION_57_58, MIGRATION_58_59, MIGRATION_59_60,
        MIGRATION_60_61, MIGRATION_61_62, MIGRATION_62_63, MIGRATION_63_64, MIGRATION_64_65,
        MIGRATION_65_66, MIGRATION_66_67, MIGRATION_67_68, MIGRATION_68_69, MIGRATION_69_70,
        MIGRATION_70_71, MIGRATION_71_72, MIGRATION_72_73, MIGRATION_73_74, MIGRATION_74_75,
        MIGRATION_75_76, MIGRATION_76_77
    )


    val MIGRATION_77_78 = object : Migration(77, 78) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // apply makes the database the receiver, so the execSQL calls inside need no
            // qualifier.
            database.apply {
                // The new folders adds serviceMetadata, which the copy below leaves NULL, and
                // keeps the (id, fromQuickLinks) key.
                execSQL(
                    """CREATE TABLE IF NOT EXISTS `folders_temp` (`id` TEXT NOT NULL, `name` TEXT, `isFolder` INTEGER, `groupIds` TEXT, `createdAt` TEXT, `updatedAt` TEXT, `deletedAt` TEXT, `parentId` TEXT, `profilePhotoId` TEXT, `groupName` TEXT, `creatorName` TEXT, `creatorId` TEXT, `organisationId` TEXT, `samlConfigId` TEXT, `sectionId` TEXT, `sectionName` TEXT, `quickLinkOrder` INTEGER, `isQuickLink` INTEGER, `breadcrumbs` TEXT, `content` TEXT, `defaultChildContent` TEXT, `isDirty` INTEGER, `isDefaultChildContent` INTEGER NOT NULL, `isLoading` INTEGER, `serviceMetadata` TEXT, `fromQuickLinks` INTEGER NOT NULL, `mandatoryReadState_createdAt` TEXT, `mandatoryReadState_pausedAt` TEXT, `mandatoryReadState_confirmationStatementText` TEXT, `mandatoryReadState_confirmationAction` TEXT, `mandatoryReadState_confirmationNoun` TEXT, `mandatoryReadState_confirmationPast` TEXT, `mandatoryReadUserState_markedReadAt` TEXT, PRIMARY KEY(`id`, `fromQuickLinks`))""",
                )
                // The INSERT and SELECT lists are paired by position, so the SELECT order is what
                // maps old names to new ones. For example, mandatoryReadsPausedAt lands in
                // mandatoryReadState_pausedAt and mandatoryReadsReadAt in
                // mandatoryReadUserState_markedReadAt. Swapping two SELECT entries would silently
                // swap their values.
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
                // folders is dropped only after the copy, and the rename has to follow the drop,
                // since the name stays in use until then.
                execSQL("DROP TABLE `folders`")
                execSQL("ALTER TABLE `folders_temp` RENAME TO `folders`")
                // mandatory_reads follows the same pattern without fromQuickLinks and is keyed by
                // id alone.
                execSQL(
                    """CREATE TABLE IF NOT EXISTS `mandatory_reads_temp` (`id` TEXT NOT NULL, `name` TEXT, `isFolder` INTEGER, `groupIds` TEXT, `createdAt` TEXT, `updatedAt` TEXT, `deletedAt` TEXT, `parentId` TEXT, `profilePhotoId` TEXT, `groupName` TEXT, `creatorName` TEXT, `creatorId` TEXT, `organisationId` TEXT, `samlConfigId` TEXT, `sectionId` TEXT, `sectionName` TEXT, `quickLinkOrder` INTEGER, `isQuickLink` INTEGER, `breadcrumbs` TEXT, `content` TEXT, `defaultChildContent` TEXT, `isDirty` INTEGER, `isDefaultChildContent` INTEGER NOT NULL, `isLoading` INTEGER, `serviceMetadata` TEXT, `mandatoryReadState_createdAt` TEXT, `mandatoryReadState_pausedAt` TEXT, `mandatoryReadState_confirmationStatementText` TEXT, `mandatoryReadState_confirmationAction` TEXT, `mandatoryReadState_confirmationNoun` TEXT, `mandatoryReadState_confirmationPast` TEXT, `mandatoryReadUserState_markedReadAt` TEXT, PRIMARY KEY(`id`))""",
                )
                // Uses the same positional mapping as for folders, ending with
                // mandatoryReadsReadAt copied into mandatoryReadUserState_markedReadAt.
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
                // refreshToken is added as a nullable column, and then every row's value is copied
                // into it. After this step both columns hold the same string in each row.
                // MIGRATION_107_108 reads value as the access token and refreshToken separately.
                execSQL("ALTER TABLE `encrypted_token` ADD COLUMN `refreshToken` TEXT ")
                execSQL("UPDATE `encrypted_token` SET refreshToken = value")
            }
        }
    }

    val MIGRATION_79_80 = object : Migration(79, 80) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.apply {
                // INT rather than INTEGER still gets integer affinity, because SQLite assigns that
                // affinity to any declared type containing INT. MIGRATION_114_115 carries
                // isScimManaged into the rebuilt groups as INTEGER.
                execSQL("ALTER TABLE `groups` ADD COLUMN `isScimManaged` INT ")
            }
        }
    }

    val MIGRATION_80_81 = object : Migration(80, 81) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.apply {
                // followStatus starts NULL for stored feed events.
                execSQL("ALTER TABLE `feed_events` ADD COLUMN `followStatus` TEXT ")
            }
        }
    }

    val MIGRATION_81_82 = object : Migration(81, 82) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.apply {
                // Both translation tables reference their parent by id with ON DELETE CASCADE, so
                // when foreign key enforcement is on, deleting a feed event or message also
                // deletes its translations. The key (id, hash) keeps one row per parent and hash.
                execSQL(
                    "CREATE TABLE IF NOT EXISTS `feed_event_translation_meta` (`id` TEXT NOT NULL, `hash` TEXT NOT NULL, `language` TEXT, `direction` TEXT, `text` TEXT, `hasError` INTEGER NOT NULL, `isLoading` INTEGER NOT NULL, PRIMARY KEY(`id`, `hash`), FOREIGN KEY(`id`) REFERENCES `feed_events`(`eventId`) ON UPDATE NO ACTION ON DELETE CASCADE)",
                )
                // messages.id is that table's primary key, which SQLite requires of the parent
                // column in a foreign key.
                execSQL(
                    "CREATE TABLE IF NOT EXISTS `message_translation_meta` (`id` TEXT NOT NULL, `hash` TEXT NOT NULL, `language` TEXT, `direction` TEXT, `text` TEXT, `hasError` INTEGER NOT NULL, `isLoading` INTEGER NOT NULL, PRIMARY KEY(`id`, `hash`), FOREIGN KEY(`id`) REFERENCES `messages`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE)",
                )
                // supported_language is keyed by language, and every column is NOT NULL.
                execSQL(
                    "CREATE TABLE IF NOT EXISTS `supported_language` (`name` TEXT NOT NULL, `nativeName` TEXT NOT NULL, `dir` TEXT NOT NULL, `language` TEXT NOT NULL, `isDirty` INTEGER NOT NULL, PRIMARY KEY(`language`))",
                )
                // messageHash and detectedLanguage start NULL for stored messages.
                execSQL("ALTER TABLE `messages` ADD COLUMN `messageHash` TEXT")
                execSQL("ALTER TABLE `messages` ADD COLUMN `detectedLanguage` TEXT")
            }
        }
    }

    val MIGRATION_82_83 = object : Migration(82, 83) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.apply {
                // Presence and do-not-disturb columns go onto users. Only the presence message
                // goes onto accounts, which already had doNotDisturbs and doNotDisturbEnabled.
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
                // enforceBiometrics sits next to the older enforceTouchId, and MIGRATION_107_108
                // copies both.
                execSQL("ALTER TABLE `accounts` ADD COLUMN `enforceBiometrics` INTEGER ")
            }
        }
    }

    val MIGRATION_84_85 = object : Migration(84, 85) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.apply {
                // commentsClosed is NOT NULL, so existing feed events need the DEFAULT 0.
                execSQL("ALTER TABLE `feed_events` ADD COLUMN `commentsClosed` INTEGER NOT NULL DEFAULT 0")
            }
        }
    }

    val MIGRATION_85_86 = object : Migration(85, 86) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.apply {
                // jobTitleId on accounts is nullable, and MIGRATION_107_108 copies it by name.
                execSQL("ALTER TABLE `accounts` ADD COLUMN `jobTitleId` TEXT ")
            }
        }
    }

    val MIGRATION_86_87 = object : Migration(86, 87) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.apply {
                // Location id and name are added to both accounts and users, one ALTER per column,
                // all nullable TEXT.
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
                // isDynamic on group_members is nullable, so existing members read NULL.
                execSQL("ALTER TABLE `group_members` ADD COLUMN `isDynamic` INTEGER")
            }
        }
    }

    val MIGRATION_88_89 = object : Migration(88, 89) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.apply {
                // kioskModeTimeoutSeconds is a nullable INTEGER. MIGRATION_92_93 and
                // MIGRATION_107_108 carry it into their rebuilt organisations tables.
                execSQL("ALTER TABLE `organisations` ADD COLUMN `kioskModeTimeoutSeconds` INTEGER")
            }
        }
    }

    @JvmField
    val MIGRATION_89_90 = object : Migration(89, 90) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // run, like apply above, makes the database the receiver; its lambda result is
            // discarded here.
            database.run {
                // Deletes every row in folders and mandatory_reads but leaves both schemas
                // unchanged.
                execSQL("DELETE FROM `folders`")
                execSQL("DELETE FROM `mandatory_reads`")
            }
        }
    }

    @JvmField
    val MIGRATION_90_91 = object : Migration(90, 91) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.run {
                // isDemo is nullable, and the rebuilt organisations tables in MIGRATION_92_93 and
                // MIGRATION_107_108 copy it.
                execSQL("ALTER TABLE `organisations` ADD COLUMN `isDemo` INTEGER")
            }
        }
    }

    @JvmField
    val MIGRATION_91_92 = object : Migration(91, 92) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.run {
                // viewOnly on folders is nullable, and MIGRATION_111_112 copies it when rebuilding
                // folders.
                execSQL("ALTER TABLE `folders` ADD COLUMN `viewOnly` INTEGER")
            }
        }
    }

    @JvmField
    val MIGRATION_92_93 = object : Migration(92, 93) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.run {
                // organisations gets a new INTEGER primaryKey column as its only key, and uuid
                // stays as an ordinary NOT NULL column. Because every copied row gets primaryKey
                // 1, an organisations table holding two rows would make the copy throw on the
                // duplicate key and roll back the upgrade.
                execSQL(
                    "CREATE TABLE IF NOT EXISTS `organisations_temp` (`primaryKey` INTEGER NOT NULL, `uuid` TEXT NOT NULL, `entityType` TEXT, `samlId` TEXT, `name` TEXT, `brandUrl` TEXT, `brandColour` TEXT, `loadingImageUrl` TEXT, `createdAt` TEXT, `updatedAt` TEXT, `permissions` TEXT, `profilePhotoId` TEXT, `overBillingLimit` INTEGER, `hasSubscription` INTEGER, `kioskModeTimeoutSeconds` INTEGER, `isDirty` INTEGER NOT NULL, `isDemo` INTEGER, PRIMARY KEY(`primaryKey`))",
                )
                // The copied organisation gets the fixed primary key 1
                execSQL(
                    """INSERT INTO `organisations_temp` (primaryKey, uuid, entityType, samlId, name, brandUrl, brandColour, loadingImageUrl, createdAt, updatedAt, permissions, profilePhotoId, overBillingLimit, hasSubscription, kioskModeTimeoutSeconds, isDirty, isDemo)
SELECT 1, uuid, entityType, samlId, name, brandUrl, brandColour, loadingImageUrl, createdAt, updatedAt, permissions, profilePhotoId, overBillingLimit, hasSubscription, kioskModeTimeoutSeconds, isDirty, isDemo
FROM organisations""",
                )
                // Drop, then rename, as elsewhere; the copy above must finish before the drop.
                execSQL("DROP TABLE `organisations`")
                execSQL("ALTER TABLE `organisations_temp` RENAME TO `organisations`")
            }
        }
    }

    @JvmField
    val MIGRATION_93_94 = object : Migration(93, 94) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.run {
                // sessions_temp is created empty, and the old table is dropped without a copy, so
                // every stored session row is lost. The key becomes (weekOfYear, year).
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
                // minimumOsVersion joins the two client version columns from MIGRATION_44_45 on
                // accounts.
                execSQL("ALTER TABLE `accounts` ADD COLUMN `minimumOsVersion` INTEGER")
            }
        }
    }

    @JvmField
    val MIGRATION_95_96 = object : Migration(95, 96) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.run {
                // feed_likes is dropped without a copy. feed_reactions below takes over its
                // columns and adds reactionType and isFromAll.
                execSQL("DROP TABLE `feed_likes`")

                // Three nullable reaction columns are added to feed_events, NULL for stored
                // events.
                execSQL("ALTER TABLE `feed_events` ADD COLUMN `totalReactionCount` INTEGER")
                execSQL("ALTER TABLE `feed_events` ADD COLUMN `reaction` TEXT")
                execSQL("ALTER TABLE `feed_events` ADD COLUMN `reactionCounts` TEXT")

                execSQL("CREATE TABLE IF NOT EXISTS `feed_reactions` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `parentId` TEXT, `createdAt` TEXT, `displayName` TEXT, `profilePhotoId` TEXT, `jobTitle` TEXT, `initials` TEXT, `companyName` TEXT, `departmentName` TEXT, `userId` TEXT NOT NULL, `isDirty` INTEGER, `reactionType` TEXT, `isFromAll` INTEGER)")
            }
        }
    }

    @JvmField
    val MIGRATION_96_97 = object : Migration(96, 97) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.run {
                // surveys declares isDirty and isLoading NOT NULL without defaults, which is
                // possible only because the table is new and empty. MIGRATION_97_98 and
                // MIGRATION_119_120 add columns to it later.
                execSQL("CREATE TABLE IF NOT EXISTS `surveys` (`id` TEXT NOT NULL, `title` TEXT, `createdAt` TEXT, `updatedAt` TEXT, `closeAt` TEXT, `respondedAt` TEXT, `questions` TEXT, `isDirty` INTEGER NOT NULL, `isLoading` INTEGER NOT NULL, PRIMARY KEY(`id`))")
            }
        }
    }

    @JvmField
    val MIGRATION_97_98 = object : Migration(97, 98) {

        override fun migrate(database: SupportSQLiteDatabase) {
            database.run {
                // eventType on notifications and version on surveys are both nullable. The later
                // startup table repeats version as survey_version.
                execSQL("ALTER TABLE `notifications` ADD COLUMN `eventType` TEXT")
                execSQL("ALTER TABLE `surveys` ADD COLUMN `version` INTEGER")
            }
        }
    }

    @JvmField
    val MIGRATION_98_99 = object : Migration(98, 99) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.run {
                // Recreates notification_center with only id and unread. The
                // previousMarkedReadDate column added by MIGRATION_60_61 goes away, along with all
                // rows.
                execSQL("DROP TABLE `notification_center`")
                execSQL("CREATE TABLE IF NOT EXISTS `notification_center` (`id` INTEGER NOT NULL, `unread` INTEGER NOT NULL, PRIMARY KEY(`id`))")
            }
        }
    }

    @JvmField
    val MIGRATION_99_100 = object : Migration(99, 100) {

        override fun migrate(database: SupportSQLiteDatabase) {
            database.run {
                // startup holds a single mandatory read under mr_ and a single survey under
                // survey_, flattened into one row per id. The mr_ columns repeat the folders
                // columns.
                execSQL("CREATE TABLE IF NOT EXISTS `startup` (`id` TEXT NOT NULL, `hasScheduledEvents` INTEGER, `unreadMandatoryReads` INTEGER, `outstandingSurveysCount` INTEGER, `isDirty` INTEGER NOT NULL, `mr_id` TEXT, `mr_name` TEXT, `mr_isFolder` INTEGER, `mr_groupIds` TEXT, `mr_createdAt` TEXT, `mr_updatedAt` TEXT, `mr_deletedAt` TEXT, `mr_parentId` TEXT, `mr_profilePhotoId` TEXT, `mr_groupName` TEXT, `mr_creatorName` TEXT, `mr_creatorId` TEXT, `mr_organisationId` TEXT, `mr_samlConfigId` TEXT, `mr_sectionId` TEXT, `mr_sectionName` TEXT, `mr_quickLinkOrder` INTEGER, `mr_isQuickLink` INTEGER, `mr_breadcrumbs` TEXT, `mr_content` TEXT, `mr_defaultChildContent` TEXT, `mr_viewOnly` INTEGER, `mr_isDirty` INTEGER, `mr_isDefaultChildContent` INTEGER, `mr_isLoading` INTEGER, `mr_serviceMetadata` TEXT, `mr_fromQuickLinks` INTEGER, `mr_mandatoryReadState_createdAt` TEXT, `mr_mandatoryReadState_pausedAt` TEXT, `mr_mandatoryReadState_confirmationStatementText` TEXT, `mr_mandatoryReadState_confirmationAction` TEXT, `mr_mandatoryReadState_confirmationNoun` TEXT, `mr_mandatoryReadState_confirmationPast` TEXT, `mr_mandatoryReadUserState_markedReadAt` TEXT, `survey_id` TEXT, `survey_title` TEXT, `survey_createdAt` TEXT, `survey_updatedAt` TEXT, `survey_closeAt` TEXT, `survey_respondedAt` TEXT, `survey_questions` TEXT, `survey_isDirty` INTEGER, `survey_isLoading` INTEGER, `survey_version` INTEGER, PRIMARY KEY(`id`))")
            }
        }
    }

    @JvmField
    val MIGRATION_100_101 = object : Migration(100, 101) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.run {
                // isDirty returns to feed_events as a nullable column, NULL for stored events.
                execSQL("ALTER TABLE `feed_events` ADD COLUMN `isDirty` INTEGER")
                // startup_temp leaves out mr_viewOnly and mr_fromQuickLinks. No rows are copied
                // before the old startup is dropped, so the table starts empty.
                execSQL("CREATE TABLE IF NOT EXISTS `startup_temp` (`id` TEXT NOT NULL, `hasScheduledEvents` INTEGER, `unreadMandatoryReads` INTEGER, `outstandingSurveysCount` INTEGER, `isDirty` INTEGER NOT NULL, `mr_id` TEXT, `mr_name` TEXT, `mr_isFolder` INTEGER, `mr_groupIds` TEXT, `mr_createdAt` TEXT, `mr_updatedAt` TEXT, `mr_deletedAt` TEXT, `mr_parentId` TEXT, `mr_profilePhotoId` TEXT, `mr_groupName` TEXT, `mr_creatorName` TEXT, `mr_creatorId` TEXT, `mr_organisationId` TEXT, `mr_samlConfigId` TEXT, `mr_sectionId` TEXT, `mr_sectionName` TEXT, `mr_quickLinkOrder` INTEGER, `mr_isQuickLink` INTEGER, `mr_breadcrumbs` TEXT, `mr_content` TEXT, `mr_defaultChildContent` TEXT, `mr_isDirty` INTEGER, `mr_isDefaultChildContent` INTEGER, `mr_isLoading` INTEGER, `mr_serviceMetadata` TEXT, `mr_mandatoryReadState_createdAt` TEXT, `mr_mandatoryReadState_pausedAt` TEXT, `mr_mandatoryReadState_confirmationStatementText` TEXT, `mr_mandatoryReadState_confirmationAction` TEXT, `mr_mandatoryReadState_confirmationNoun` TEXT, `mr_mandatoryReadState_confirmationPast` TEXT, `mr_mandatoryReadUserState_markedReadAt` TEXT, `survey_id` TEXT, `survey_title` TEXT, `survey_createdAt` TEXT, `survey_updatedAt` TEXT, `survey_closeAt` TEXT, `survey_respondedAt` TEXT, `survey_questions` TEXT, `survey_isDirty` INTEGER, `survey_isLoading` INTEGER, `survey_version` INTEGER, PRIMARY KEY(`id`))")
                execSQL("DROP TABLE `startup`")
                // RENAME to in lower case is the same statement, since SQLite keywords are
                // case-insensitive.
                execSQL("ALTER TABLE `startup_temp` RENAME to `startup`")
            }
        }
    }


    /**
     * Migration from 101 to 102.
     */
    @JvmField
    val MIGRATION_101_102: Migration = object : Migration(101, 102) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // messageRetention is nullable TEXT. MIGRATION_107_108 copies it into the rebuilt
            // organisations table.
            database.execSQL("ALTER TABLE `organisations` ADD COLUMN `messageRetention` TEXT")
        }
    }

    /**
     * Migration from 102 to 103.
     */
    @JvmField
    val MIGRATION_102_103: Migration = object : Migration(102, 103) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // suggested_folders repeats the folders column set plus lastAccessed and is keyed by
            // id alone. MIGRATION_105_106 drops it.
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `suggested_folders` (`id` TEXT NOT NULL, `name` TEXT, `isFolder` INTEGER, `groupIds` TEXT, `createdAt` TEXT, `updatedAt` TEXT, `deletedAt` TEXT, `parentId` TEXT, `profilePhotoId` TEXT, `groupName` TEXT, `creatorName` TEXT, `creatorId` TEXT, `organisationId` TEXT, `samlConfigId` TEXT, `sectionId` TEXT, `sectionName` TEXT, `quickLinkOrder` INTEGER, `isQuickLink` INTEGER, `breadcrumbs` TEXT, `content` TEXT, `defaultChildContent` TEXT, `viewOnly` INTEGER, `isDirty` INTEGER, `isDefaultChildContent` INTEGER NOT NULL, `isLoading` INTEGER, `serviceMetadata` TEXT, `fromQuickLinks` INTEGER NOT NULL, `lastAccessed` TEXT, `mandatoryReadState_createdAt` TEXT, `mandatoryReadState_pausedAt` TEXT, `mandatoryReadState_confirmationStatementText` TEXT, `mandatoryReadState_confirmationAction` TEXT, `mandatoryReadState_confirmationNoun` TEXT, `mandatoryReadState_confirmationPast` TEXT, `mandatoryReadUserState_markedReadAt` TEXT, PRIMARY KEY(`id`))"
            )
        }
    }

    @JvmField
    val MIGRATION_103_104: Migration = object : Migration(103, 104) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // presentSurveyOnLaunch is nullable. MIGRATION_111_112 copies it into the rebuilt
            // startup table.
            database.execSQL("ALTER TABLE `startup` ADD COLUMN `presentSurveyOnLaunch` INTEGER")
        }
    }

    /**
     * Migration from 104 to 105.
     */
    @JvmField
    val MIGRATION_104_105: Migration = object : Migration(104, 105) {
        override fun migrate(database: SupportSQLiteDatabase) {

            // folders is dropped without a copy, so every stored folder is lost.
            database.execSQL("DROP TABLE `folders`")
            // The new folders has neither isDirty nor fromQuickLinks, so its key is id alone
            // again. The two state_meta tables that follow reference folders and sections with ON
            // DELETE CASCADE, so when foreign keys are enforced, removing a folder or section
            // removes its state rows.
            database.execSQL("CREATE TABLE IF NOT EXISTS `folders` (`id` TEXT NOT NULL, `name` TEXT, `isFolder` INTEGER, `groupIds` TEXT, `createdAt` TEXT, `updatedAt` TEXT, `deletedAt` TEXT, `parentId` TEXT, `profilePhotoId` TEXT, `groupName` TEXT, `creatorName` TEXT, `creatorId` TEXT, `organisationId` TEXT, `samlConfigId` TEXT, `sectionId` TEXT, `sectionName` TEXT, `quickLinkOrder` INTEGER, `isQuickLink` INTEGER, `breadcrumbs` TEXT, `content` TEXT, `defaultChildContent` TEXT, `viewOnly` INTEGER, `isDefaultChildContent` INTEGER NOT NULL, `isLoading` INTEGER, `serviceMetadata` TEXT, `mandatoryReadState_createdAt` TEXT, `mandatoryReadState_pausedAt` TEXT, `mandatoryReadState_confirmationStatementText` TEXT, `mandatoryReadState_confirmationAction` TEXT, `mandatoryReadState_confirmationNoun` TEXT, `mandatoryReadState_confirmationPast` TEXT, `mandatoryReadUserState_markedReadAt` TEXT, PRIMARY KEY(`id`))")

            // Folder State Metadata

            database.execSQL("CREATE TABLE IF NOT EXISTS `folder_state_meta` (`id` TEXT NOT NULL, `identifier` TEXT NOT NULL, `orderIndex` INTEGER NOT NULL, `isDirty` INTEGER NOT NULL, PRIMARY KEY(`id`, `identifier`, `orderIndex`), FOREIGN KEY(`id`) REFERENCES `folders`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")

            // Section State Metadata

            database.execSQL("CREATE TABLE IF NOT EXISTS `section_state_meta` (`id` TEXT NOT NULL, `identifier` TEXT NOT NULL, `isDirty` INTEGER NOT NULL, PRIMARY KEY(`id`, `identifier`), FOREIGN KEY(`id`) REFERENCES `sections`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")

            // Group Conversations

            database.execSQL("ALTER TABLE `group_conversations` ADD COLUMN `isLoading` INTEGER")
        }
    }

    @JvmField
    val MIGRATION_105_106: Migration = object : Migration(105, 106) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // This is a plain drop, so suggested_folders, created by MIGRATION_102_103, must exist
            // at 105.
            database.execSQL("DROP TABLE `suggested_folders`")
        }
    }

    @JvmField
    val MIGRATION_106_107: Migration = object : Migration(106, 107) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // reactionsEnabled is nullable. report_feed_events, created later, includes the same
            // column.
            database.execSQL("ALTER TABLE `feed_events` ADD COLUMN `reactionsEnabled` INTEGER")
        }
    }

    @JvmField
    val MIGRATION_107_108: Migration = object : Migration(107, 108) {
        // Moves accounts from the uid key to id, adds account_states to mark the current account,
        // rebuilds organisations without primaryKey, and reshapes encrypted_token per account. The
        // order matters: account_states is filled from accounts while uid still exists, and the
        // token copy reads account_states.
        override fun migrate(database: SupportSQLiteDatabase) {
            // accounts_tmp is keyed by id NOT NULL and has no uid. organisationProfilePhotoId is
            // new and stays NULL after the copy.
            database.execSQL(
                """
                 CREATE TABLE IF NOT EXISTS `accounts_tmp` 
                 (
                  `id` TEXT NOT NULL, 
                  `companyName` TEXT, 
                  `firstName` TEXT, 
                  `secondName` TEXT, 
                  `jobTitleId` TEXT, 
                  `jobTitle` TEXT, 
                  `description` TEXT, 
                  `profilePhotoId` TEXT, 
                  `displayName` TEXT, 
                  `initials` TEXT, 
                  `userPresenceStatus` TEXT, 
                  `userPresenceMessage` TEXT, 
                  `organisationUuid` TEXT, 
                  `visibility` TEXT, 
                  `createdAt` TEXT, 
                  `updatedAt` TEXT, 
                  `connectable` INTEGER, 
                  `timezone` TEXT, 
                  `email` TEXT, 
                  `skypeName` TEXT, 
                  `phoneWork` TEXT, 
                  `phoneMobile` TEXT, 
                  `connectionString` TEXT, 
                  `accountStatus` TEXT, 
                  `doNotDisturbEnabled` INTEGER, 
                  `superpowers` TEXT, 
                  `cacheResetAt` TEXT, 
                  `blinkBotConversationId` TEXT, 
                  `enforceTouchId` INTEGER, 
                  `enforceBiometrics` INTEGER, 
                  `dirty` INTEGER, 
                  `doNotDisturbs` TEXT, 
                  `postedToFeed` INTEGER, 
                  `detailsVisible` INTEGER, 
                  `permissions` TEXT, 
                  `companyId` TEXT, 
                  `departmentId` TEXT, 
                  `departmentName` TEXT, 
                  `locationId` TEXT, 
                  `locationName` TEXT, 
                  `managerId` TEXT, 
                  `minimumClientVersion` INTEGER, 
                  `recommendedClientVersion` INTEGER, 
                  `minimumOsVersion` INTEGER, 
                  `scheduledMaintenanceTo` TEXT, 
                  `scheduledMaintenanceFrom` TEXT, 
                  `organisationProfilePhotoId` TEXT, 
                  `notifications_defaultVolume` TEXT, 
                  `notifications_emailEnabled` INTEGER, 
                  `notifications_desktopSound` INTEGER, 
                  PRIMARY KEY(`id`)
                 )
            """
            )

            // Columns are named on both sides. minimumOSVersion matches the minimumOsVersion
            // column because SQLite compares identifiers case-insensitively. A stored account with
            // a NULL id, or two accounts with the same id, would make this INSERT throw and roll
            // the upgrade back.
            database.execSQL(
                """
            INSERT INTO accounts_tmp(id, companyName, firstName, secondName, jobTitle, profilePhotoId, displayName, initials,
                userPresenceStatus, visibility, createdAt, updatedAt, connectable, timezone, email,
                skypeName, phoneWork, phoneMobile, connectionString, accountStatus, doNotDisturbEnabled,
                superpowers, cacheResetAt, blinkBotConversationId, enforceTouchId, dirty, doNotDisturbs,
                notifications_defaultVolume, notifications_emailEnabled, notifications_desktopSound,
                postedToFeed, permissions, detailsVisible, organisationUuid, departmentId, departmentName,
                managerId, minimumClientVersion, recommendedClientVersion, scheduledMaintenanceTo,
                scheduledMaintenanceFrom, description, companyId, locationName, userPresenceMessage,
                enforceBiometrics, minimumOSVersion, jobTitleId, locationId)
            SELECT id,
            companyName,
            firstName,
            secondName,
            jobTitle,
            profilePhotoId,
            displayName,
            initials,
            userPresenceStatus,
            visibility,
            createdAt,
            updatedAt,
            connectable,
            timezone,
            email,
            skypeName,
            phoneWork,
            phoneMobile,
            connectionString,
            accountStatus,
            doNotDisturbEnabled,
            superpowers,
            cacheResetAt,
            blinkBotConversationId,
            enforceTouchId,
            dirty,
            doNotDisturbs,
            notifications_defaultVolume,
            notifications_emailEnabled,
            notifications_desktopSound,
            postedToFeed,
            permissions,
            detailsVisible,
            organisationUuid,
            departmentId,
            departmentName,
            managerId,
            minimumClientVersion,
            recommendedClientVersion,
            scheduledMaintenanceTo,
            scheduledMaintenanceFrom,
            description,
            companyId,
            locationName,
            userPresenceMessage,
            enforceBiometrics,
            minimumOSVersion,
            jobTitleId,
            locationId
            FROM accounts"""
            )
            // The foreign key names accounts, which at this moment is still the old table; after
            // the rename below, the name belongs to the rebuilt one. The next INSERT has no column
            // list, so its four values go in by position. configIdentifier gets
            // ProdEnvironment.environment.name, spliced into the SQL as a quoted literal when
            // migrate runs. lastTimeAccessed gets datetime('now'), SQLite's UTC text timestamp.
            database.execSQL(
                """
                 CREATE TABLE IF NOT EXISTS `account_states`
                  (
                     `accountId`        TEXT NOT NULL,
                     `isCurrentAccount` INTEGER NOT NULL,
                     `configIdentifier` TEXT NOT NULL,
                     `lastTimeAccessed` TEXT NOT NULL,
                     PRIMARY KEY(`accountId`),
                     FOREIGN KEY(`accountId`) REFERENCES `accounts`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION
                  )  
            """
            )

            // Only the account row with uid 1 becomes the current account state
            database.execSQL(
                """
                INSERT INTO account_states 
                SELECT accounts.id, 1, '${ProdEnvironment.environment.name}', datetime('now')
                FROM accounts
                WHERE uid = 1
            """
            )
            // The drop has to come after account_states is filled, because that INSERT reads uid,
            // which accounts_tmp does not have.
            database.execSQL("DROP TABLE accounts")
            database.execSQL("ALTER TABLE accounts_tmp RENAME TO accounts")
            // organisations_tmp goes back to uuid as its key and drops the primaryKey column that
            // MIGRATION_92_93 added.
            database.execSQL(
                """CREATE TABLE IF NOT EXISTS `organisations_tmp`
 (
    `uuid`                    TEXT NOT NULL,
    `entityType`              TEXT,
    `samlId`                  TEXT,
    `name`                    TEXT,
    `brandUrl`                TEXT,
    `brandColour`             TEXT,
    `loadingImageUrl`         TEXT,
    `createdAt`               TEXT,
    `updatedAt`               TEXT,
    `permissions`             TEXT,
    `profilePhotoId`          TEXT,
    `overBillingLimit`        INTEGER,
    `hasSubscription`         INTEGER,
    `kioskModeTimeoutSeconds` INTEGER,
    `isDirty`                 INTEGER NOT NULL,
    `isDemo`                  INTEGER,
    `messageRetention`        TEXT,
    PRIMARY KEY(`uuid`)
 )  """
            )
            database.execSQL(
                "INSERT INTO organisations_tmp(uuid, entityType, samlId, name, loadingImageUrl, createdAt, updatedAt, permissions, overBillingLimit, hasSubscription, kioskModeTimeoutSeconds, isDirty, isDemo, messageRetention)\n" +
                    "SELECT uuid, entityType, samlId, name, loadingImageUrl, createdAt, updatedAt, permissions, overBillingLimit, hasSubscription, kioskModeTimeoutSeconds, isDirty, isDemo, messageRetention\n" +
                    "FROM organisations"
            )
            database.execSQL("DROP TABLE organisations")
            database.execSQL("ALTER TABLE organisations_tmp RENAME TO organisations")
            // Tokens are now keyed by accountId, and both tokens are NOT NULL.
            database.execSQL(
                """                CREATE TABLE IF NOT EXISTS `encrypted_token_tmp` (
                    `accountId` TEXT NOT NULL, 
                    `accessToken` TEXT NOT NULL, 
                    `refreshToken` TEXT NOT NULL, 
                    PRIMARY KEY(`accountId`)
                )"""
            )
            // The INNER JOIN has no ON clause, so it pairs every account_states row with every
            // encrypted_token row, and WHERE uid = 1 keeps only token row 1; uid exists only in
            // encrypted_token. account_states holds at most the one uid 1 account, so for account
            // 'a' the result is ('a', value, refreshToken). With no uid 1 account, nothing is
            // copied. A NULL value or refreshToken breaks NOT NULL and aborts the upgrade.
            database.execSQL(
                "INSERT INTO `encrypted_token_tmp`(accountId, accessToken, refreshToken)\n" +
                    "SELECT accountId, value, refreshToken\n" +
                    "FROM account_states\n" +
                    "INNER JOIN encrypted_token\n" +
                    "WHERE uid = 1"
            )
            // The old token table is dropped only after the copy, and the rename then takes over
            // its name.
            database.execSQL("DROP TABLE encrypted_token")
            database.execSQL("ALTER TABLE `encrypted_token_tmp` RENAME TO `encrypted_token`")
        }
    }

    @JvmField
    val MIGRATION_108_109: Migration = object : Migration(108, 109) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // Report columns go onto accounts and activation columns onto users, all nullable.
            database.execSQL("ALTER TABLE `accounts` ADD COLUMN `unactivatedReportsBadgeSnoozedUntil` TEXT")
            database.execSQL("ALTER TABLE `accounts` ADD COLUMN `unactivatedReportCount` INTEGER")
            database.execSQL("ALTER TABLE `accounts` ADD COLUMN `totalReportCount` INTEGER")
            database.execSQL("ALTER TABLE `users` ADD COLUMN `accountStatus` TEXT")
            database.execSQL("ALTER TABLE `users` ADD COLUMN `activationData` TEXT")
            database.execSQL("ALTER TABLE `users` ADD COLUMN `hasMobileNumber` INTEGER")
        }
    }

    @JvmField
    val MIGRATION_109_110: Migration = object : Migration(109, 110) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // compartmentalisedProfile on users is a nullable INTEGER, NULL for stored users.
            database.execSQL("ALTER TABLE `users` ADD COLUMN `compartmentalisedProfile` INTEGER")
        }
    }

    @JvmField
    val MIGRATION_110_111: Migration = object : Migration(110, 111) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // contentPolicy on organisations is nullable TEXT.
            database.execSQL("ALTER TABLE `organisations` ADD COLUMN `contentPolicy` TEXT")
        }
    }

    // Each migration is a fixed list of SQL statements that rebuild or extend the local tables.

    val MIGRATION_111_112 = object : Migration(111, 112) {
        // Rebuilds three tables and one row-state table with the same create, copy, drop, rename
        // sequence. Each region must finish its drop before its rename.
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

            // The literal 0 in the SELECT fills persistFilter for every copied row, since the old
            // table has no such column. postTypeId is simply not selected, so that column
            // disappears.
            database.execSQL(
                """INSERT INTO feed_event_state_meta_tmp(orderIndex, eventId, identifier, persistFilter)
SELECT orderIndex, eventId, identifier, 0
FROM feed_event_state_meta;"""
            )

            database.execSQL("DROP TABLE feed_event_state_meta")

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

            // The copy leaves out the confirmation statement text, noun and past columns, which
            // folders_tmp no longer has, so their values are dropped. folders has had no isDirty
            // since MIGRATION_104_105.
            database.execSQL(
                """INSERT INTO folders_tmp(id, name, isFolder, groupIds, createdAt, updatedAt, deletedAt, parentId, profilePhotoId, groupName, creatorName, creatorId, organisationId, samlConfigId, sectionId, sectionName, quickLinkOrder, isQuickLink, breadcrumbs, content, defaultChildContent, viewOnly, isDefaultChildContent, isLoading, serviceMetadata, mandatoryReadState_createdAt, mandatoryReadState_pausedAt, mandatoryReadState_confirmationAction, mandatoryReadUserState_markedReadAt)
SELECT id, name, isFolder, groupIds, createdAt, updatedAt, deletedAt, parentId, profilePhotoId, groupName, creatorName, creatorId, organisationId, samlConfigId, sectionId, sectionName, quickLinkOrder, isQuickLink, breadcrumbs, content, defaultChildContent, viewOnly, isDefaultChildContent, isLoading, serviceMetadata, mandatoryReadState_createdAt, mandatoryReadState_pausedAt, mandatoryReadState_confirmationAction, mandatoryReadUserState_markedReadAt
FROM folders;"""
            )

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

            // mandatory_reads keeps isDirty, unlike folders. trimIndent only strips the leading
            // whitespace of the raw string and does not change the SQL.
            database.execSQL(
                """INSERT INTO mandatory_reads_tmp(id, name, isFolder, groupIds, createdAt, updatedAt, deletedAt, parentId, profilePhotoId, groupName, creatorName, creatorId, organisationId, samlConfigId, sectionId, sectionName, quickLinkOrder, isQuickLink, breadcrumbs, content, defaultChildContent, isDirty, isDefaultChildContent, isLoading, serviceMetadata, mandatoryReadState_createdAt, mandatoryReadState_pausedAt, mandatoryReadState_confirmationAction, mandatoryReadUserState_markedReadAt)
SELECT id, name, isFolder, groupIds, createdAt, updatedAt, deletedAt, parentId, profilePhotoId, groupName, creatorName, creatorId, organisationId, samlConfigId, sectionId, sectionName, quickLinkOrder, isQuickLink, breadcrumbs, content, defaultChildContent, isDirty, isDefaultChildContent, isLoading, serviceMetadata, mandatoryReadState_createdAt, mandatoryReadState_pausedAt, mandatoryReadState_confirmationAction, mandatoryReadUserState_markedReadAt
FROM mandatory_reads;""".trimIndent()
            )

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

            // feedConfig is new and not in the list, so it is NULL in the copied row. The three
            // mr_ confirmation columns that startup_tmp lacks are dropped.
            database.execSQL(
                """INSERT INTO startup_tmp(id, hasScheduledEvents, unreadMandatoryReads, outstandingSurveysCount, presentSurveyOnLaunch, isDirty, mr_id, mr_name, mr_isFolder, mr_groupIds, mr_createdAt, mr_updatedAt, mr_deletedAt, mr_parentId, mr_profilePhotoId, mr_groupName, mr_creatorName, mr_creatorId, mr_organisationId, mr_samlConfigId, mr_sectionId, mr_sectionName, mr_quickLinkOrder, mr_isQuickLink, mr_breadcrumbs, mr_content, mr_defaultChildContent, mr_isDirty, mr_isDefaultChildContent, mr_isLoading, mr_serviceMetadata, mr_mandatoryReadState_createdAt, mr_mandatoryReadState_pausedAt, mr_mandatoryReadState_confirmationAction, mr_mandatoryReadUserState_markedReadAt, survey_id, survey_title, survey_createdAt, survey_updatedAt, survey_closeAt, survey_respondedAt, survey_questions, survey_isDirty, survey_isLoading, survey_version)
SELECT id, hasScheduledEvents, unreadMandatoryReads, outstandingSurveysCount, presentSurveyOnLaunch, isDirty, mr_id, mr_name, mr_isFolder, mr_groupIds, mr_createdAt, mr_updatedAt, mr_deletedAt, mr_parentId, mr_profilePhotoId, mr_groupName, mr_creatorName, mr_creatorId, mr_organisationId, mr_samlConfigId, mr_sectionId, mr_sectionName, mr_quickLinkOrder, mr_isQuickLink, mr_breadcrumbs, mr_content, mr_defaultChildContent, mr_isDirty, mr_isDefaultChildContent, mr_isLoading, mr_serviceMetadata, mr_mandatoryReadState_createdAt, mr_mandatoryReadState_pausedAt, mr_mandatoryReadState_confirmationAction, mr_mandatoryReadUserState_markedReadAt, survey_id, survey_title, survey_createdAt, survey_updatedAt, survey_closeAt, survey_respondedAt, survey_questions, survey_isDirty, survey_isLoading, survey_version
FROM startup;"""
            )

            database.execSQL("DROP TABLE startup")
            database.execSQL("ALTER TABLE `startup_tmp` RENAME TO `startup`")
            //endregion
        }
    }

    /**
     * Drops apps with all its rows. No step after this one in the object creates apps again.
     */
    val MIGRATION_112_113 = object : Migration(112, 113) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("DROP TABLE apps")
        }
    }

    val MIGRATION_113_114 = object : Migration(113, 114) {
        // reports is the parent table. user_reports, report_messages and report_feed_events each
        // reference it through reportId with ON DELETE CASCADE, so under foreign key enforcement,
        // deleting a report removes its children. report_messages and report_feed_events repeat
        // the messages and feed_events columns and are keyed by their own id together with
        // reportId, so one message or event can be stored once per report.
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
            // reports_hasMore and reports_canModerateReports join reports_ids as nullable startup
            // columns, NULL in existing rows. messages then gains a nullable reportId.
            db.execSQL("ALTER TABLE `startup` ADD COLUMN `reports_hasMore` INTEGER")
            db.execSQL("ALTER TABLE `startup` ADD COLUMN `reports_canModerateReports` INTEGER")

            // Add the `reportId` column to the messages table
            db.execSQL("ALTER TABLE `messages` ADD COLUMN `reportId` TEXT")
        }
    }

    /**
     * Adds isMember and type to groups, rebuilds groups without isFromPage, and creates
     * group_state_meta.
     */
    val MIGRATION_114_115 = object : Migration(114, 115) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // Add the isMember field to groups
            database.execSQL("ALTER TABLE 'groups' ADD COLUMN isMember INTEGER")
            // The single quotes around groups work because SQLite accepts a quoted string where an
            // identifier is expected. Both columns are added before the rebuild because the copy
            // below selects them from groups, and they are NULL for every existing row.
            database.execSQL("ALTER TABLE 'groups' ADD COLUMN type TEXT")

            // groups_dg_tmp declares id as TEXT not null primary key inline. isFromPage is not in
            // it, so that column disappears, and isScimManaged is declared INTEGER.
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
            // The copy names every column, so isScimManaged is taken from the INT column that
            // MIGRATION_79_80 added.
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

            // The drop precedes the rename, since groups_dg_tmp can take the name only once groups
            // is gone.
            database.execSQL("drop table groups;")

            database.execSQL("alter table groups_dg_tmp rename to groups;")

            // group_state_meta is keyed by (groupId, identifier, persistFilter), the same shape
            // MIGRATION_111_112 gave feed_event_state_meta, with groupId in place of orderIndex
            // and eventId.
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
     * Rewrites stored group type strings to capitalised forms. The three UPDATEs are independent,
     * and each matches one exact old value.
     */
    val MIGRATION_115_116 = object : Migration(115, 116) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // Rename the stored group type values to their new spelling
            database.execSQL("UPDATE groups SET type = 'Standard' WHERE type = 'standard'")
            // The comparison uses SQLite's default binary collation, so 'reporting_team' matches
            // but 'Reporting_Team' would not. Rows with a NULL type or any other value are left as
            // they are; for example, a row already holding 'Community' is untouched.
            database.execSQL("UPDATE groups SET type = 'ReportingTeam' WHERE type = 'reporting_team'")
            database.execSQL("UPDATE groups SET type = 'Community' WHERE type = 'community'")
        }
    }

    /**
     * Adds the story flag to both feed tables and to the processor state, and creates
     * user_stories, keyed by userId.
     */
    val MIGRATION_116_117 = object : Migration(116, 117) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // Add isStory column to feed_events and report_feed_events tables
            database.execSQL("ALTER TABLE feed_events ADD COLUMN isStory INTEGER")
            // report_feed_events repeats the feed_events columns, so it gets the same nullable
            // isStory. The processor column that follows is NOT NULL, so it needs the DEFAULT 0.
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
     * isImageFirst is added to feed_events and report_feed_events together, keeping the two column
     * sets aligned. Both start NULL.
     */
    val MIGRATION_117_118 = object : Migration(117, 118) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("ALTER TABLE feed_events ADD COLUMN isImageFirst INTEGER")
            database.execSQL("ALTER TABLE report_feed_events ADD COLUMN isImageFirst INTEGER")
        }
    }

    // Rebuilds the accounts table with a new column set and copies the existing rows into it.
    @JvmField
    val MIGRATION_118_119 = object : Migration(118, 119) {
        // Rebuilds accounts as accounts_dg_tmp with id TEXT not null primary key inline and a new
        // lockedFields column. The new table has no permissions column, so stored permissions do
        // not survive the copy.
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("""create table accounts_dg_tmp
            (
                    id                                  TEXT not null
            primary key,
            companyName                         TEXT,
            firstName                           TEXT,
            secondName                          TEXT,
            jobTitleId                          TEXT,
            jobTitle                            TEXT,
            description                         TEXT,
            profilePhotoId                      TEXT,
            displayName                         TEXT,
            initials                            TEXT,
            userPresenceStatus                  TEXT,
            userPresenceMessage                 TEXT,
            organisationUuid                    TEXT,
            visibility                          TEXT,
            createdAt                           TEXT,
            updatedAt                           TEXT,
            connectable                         INTEGER,
            timezone                            TEXT,
            email                               TEXT,
            skypeName                           TEXT,
            phoneWork                           TEXT,
            phoneMobile                         TEXT,
            connectionString                    TEXT,
            accountStatus                       TEXT,
            doNotDisturbEnabled                 INTEGER,
            superpowers                         TEXT,
            cacheResetAt                        TEXT,
            blinkBotConversationId              TEXT,
            enforceTouchId                      INTEGER,
            enforceBiometrics                   INTEGER,
            dirty                               INTEGER,
            doNotDisturbs                       TEXT,
            postedToFeed                        INTEGER,
            detailsVisible                      INTEGER,
            companyId                           TEXT,
            departmentId                        TEXT,
            departmentName                      TEXT,
            locationId                          TEXT,
            locationName                        TEXT,
            managerId                           TEXT,
            minimumClientVersion                INTEGER,
            recommendedClientVersion            INTEGER,
            minimumOsVersion                    INTEGER,
            scheduledMaintenanceTo              TEXT,
            scheduledMaintenanceFrom            TEXT,
            organisationProfilePhotoId          TEXT,
            unactivatedReportsBadgeSnoozedUntil TEXT,
            unactivatedReportCount              INTEGER,
            totalReportCount                    INTEGER,
            notifications_defaultVolume         TEXT,
            notifications_emailEnabled          INTEGER,
            notifications_desktopSound          INTEGER,
            lockedFields                        TEXT
            );
            """)
            // Every column is named except lockedFields, so lockedFields is NULL in every copied
            // account.
            database.execSQL("""insert into accounts_dg_tmp(id, companyName, firstName, secondName, jobTitleId, jobTitle, description, profilePhotoId,
                displayName, initials, userPresenceStatus, userPresenceMessage, organisationUuid,
                visibility, createdAt, updatedAt, connectable, timezone, email, skypeName, phoneWork,
                phoneMobile, connectionString, accountStatus, doNotDisturbEnabled, superpowers,
                cacheResetAt, blinkBotConversationId, enforceTouchId, enforceBiometrics, dirty,
                doNotDisturbs, postedToFeed, detailsVisible, companyId, departmentId, departmentName,
                locationId, locationName, managerId, minimumClientVersion, recommendedClientVersion,
                minimumOsVersion, scheduledMaintenanceTo, scheduledMaintenanceFrom,
                organisationProfilePhotoId, unactivatedReportsBadgeSnoozedUntil, unactivatedReportCount,
                totalReportCount, notifications_defaultVolume, notifications_emailEnabled,
                notifications_desktopSound)
            select id,
            companyName,
            firstName,
            secondName,
            jobTitleId,
            jobTitle,
            description,
            profilePhotoId,
            displayName,
            initials,
            userPresenceStatus,
            userPresenceMessage,
            organisationUuid,
            visibility,
            createdAt,
            updatedAt,
            connectable,
            timezone,
            email,
            skypeName,
            phoneWork,
            phoneMobile,
            connectionString,
            accountStatus,
            doNotDisturbEnabled,
            superpowers,
            cacheResetAt,
            blinkBotConversationId,
            enforceTouchId,
            enforceBiometrics,
            dirty,
            doNotDisturbs,
            postedToFeed,
            detailsVisible,
            companyId,
            departmentId,
            departmentName,
            locationId,
            locationName,
            managerId,
            minimumClientVersion,
            recommendedClientVersion,
            minimumOsVersion,
            scheduledMaintenanceTo,
            scheduledMaintenanceFrom,
            organisationProfilePhotoId,
            unactivatedReportsBadgeSnoozedUntil,
            unactivatedReportCount,
            totalReportCount,
            notifications_defaultVolume,
            notifications_emailEnabled,
            notifications_desktopSound
            from accounts;""")
            // The drop precedes the rename for the same reason as in the other rebuilds: the
            // target name must be free.
            database.execSQL("drop table accounts;")
            database.execSQL("alter table accounts_dg_tmp rename to accounts;")
        }
    }

    @JvmField
    val MIGRATION_119_120 = object : Migration(119, 120) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // Pronoun id and name, both nullable TEXT, are added to accounts and users alike.
            database.execSQL("ALTER TABLE accounts ADD COLUMN pronounId TEXT")
            database.execSQL("ALTER TABLE accounts ADD COLUMN pronounName TEXT")
            database.execSQL("ALTER TABLE users ADD COLUMN pronounId TEXT")
            database.execSQL("ALTER TABLE users ADD COLUMN pronounName TEXT")
            // Surveys are kept per user with their read state, and mandatory reads' per-user read
            // times get their own table.
            database.execSQL("ALTER TABLE surveys ADD COLUMN userId TEXT")
            // isRead is NOT NULL, so existing surveys get the DEFAULT 0, while the userId added
            // just above starts NULL.
            database.execSQL("ALTER TABLE surveys ADD COLUMN isRead INTEGER NOT NULL DEFAULT 0")
            // mandatory_reads_users is keyed by (assignmentId, userId), giving one row per user
            // and assignment, with reads as nullable TEXT.
            database.execSQL("CREATE TABLE IF NOT EXISTS `mandatory_reads_users` (`assignmentId` TEXT NOT NULL, `userId` TEXT NOT NULL, `reads` TEXT, PRIMARY KEY(`assignmentId`, `userId`))")
            // Messages' link columns that the message queries filter on: a stored message's links
            // count as not yet looked up, so getUnknown hands its sender to the unknown-links sync.
            database.execSQL("ALTER TABLE messages ADD COLUMN uniqueLinkRedeemed INTEGER NOT NULL DEFAULT 0")
            // Both link columns are NOT NULL, so SQLite needs their DEFAULTs. Existing messages
            // get uniqueLinkRedeemed = 0 and hasUnknownUris = 1.
            database.execSQL("ALTER TABLE messages ADD COLUMN hasUnknownUris INTEGER NOT NULL DEFAULT 1")
        }
    }
}
