package com.welleno.android.core.data.local

import s4.Migration
import v4.SupportSQLiteDatabase
import app.config.ProdEnvironment

/**
 * Each migration moves the schema from its first version number to its second. An upgrade across
 * several versions needs every step in between, so 101 to 104 runs three migrations in order.
 */
@Suppress("unused")
object DatabaseMigration {
  /**
   * Migration from 101 to 102.
   */
  @JvmField
  val MIGRATION_101_102: Migration = object : Migration(101, 102) {
    override fun migrate(database: SupportSQLiteDatabase) {
      // SQLite fills an added column with NULL for existing rows. A NOT NULL column could not be
      // added without a default, so these columns stay nullable.
      database.execSQL("ALTER TABLE `organisations` ADD COLUMN `messageRetention` TEXT")
    }
  }

  /**
   * Migration from 102 to 103.
   */
  @JvmField
  val MIGRATION_102_103: Migration = object : Migration(102, 103) {
    override fun migrate(database: SupportSQLiteDatabase) {
      database.execSQL(
        "CREATE TABLE IF NOT EXISTS `suggested_folders` (`id` TEXT NOT NULL, `name` TEXT, `isFolder` INTEGER, `groupIds` TEXT, `createdAt` TEXT, `updatedAt` TEXT, `deletedAt` TEXT, `parentId` TEXT, `profilePhotoId` TEXT, `groupName` TEXT, `creatorName` TEXT, `creatorId` TEXT, `organisationId` TEXT, `samlConfigId` TEXT, `sectionId` TEXT, `sectionName` TEXT, `quickLinkOrder` INTEGER, `isQuickLink` INTEGER, `breadcrumbs` TEXT, `content` TEXT, `defaultChildContent` TEXT, `viewOnly` INTEGER, `isDirty` INTEGER, `isDefaultChildContent` INTEGER NOT NULL, `isLoading` INTEGER, `serviceMetadata` TEXT, `fromQuickLinks` INTEGER NOT NULL, `lastAccessed` TEXT, `mandatoryReadState_createdAt` TEXT, `mandatoryReadState_pausedAt` TEXT, `mandatoryReadState_confirmationStatementText` TEXT, `mandatoryReadState_confirmationAction` TEXT, `mandatoryReadState_confirmationNoun` TEXT, `mandatoryReadState_confirmationPast` TEXT, `mandatoryReadUserState_markedReadAt` TEXT, PRIMARY KEY(`id`))"
      )
    }
  }

  @JvmField
  val MIGRATION_103_104: Migration = object : Migration(103, 104) {
    override fun migrate(database: SupportSQLiteDatabase) {
      // Existing startup rows get NULL here until they are written again.
      database.execSQL("ALTER TABLE `startup` ADD COLUMN `presentSurveyOnLaunch` INTEGER")
    }
  }

  /**
   * Migration from 104 to 105.
   */
  @JvmField
  val MIGRATION_104_105: Migration = object : Migration(104, 105) {
    override fun migrate(database: SupportSQLiteDatabase) {

      // Every stored folder row is lost here, and the table is rebuilt empty. DROP TABLE has no IF
      // EXISTS, so the migration throws if folders is missing.
      database.execSQL("DROP TABLE `folders`")
      // This runs before folder_state_meta is created, so its foreign key has a parent table.
      // Deleting a folder cascades to its state rows.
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
      // This removes the table created in the 102 to 103 step, along with its rows. Without IF
      // EXISTS it throws if the table is absent.
      database.execSQL("DROP TABLE `suggested_folders`")
    }
  }

  @JvmField
  val MIGRATION_106_107: Migration = object : Migration(106, 107) {
    override fun migrate(database: SupportSQLiteDatabase) {
      database.execSQL("ALTER TABLE `feed_events` ADD COLUMN `reactionsEnabled` INTEGER")
    }
  }

  @JvmField
  val MIGRATION_107_108: Migration = object : Migration(107, 108) {
    override fun migrate(database: SupportSQLiteDatabase) {
      // The accounts data is rebuilt in a temporary table, then swapped in under the original
      // name.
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

      // Columns left out of this list, such as organisationProfilePhotoId, start as NULL, and the
      // old uid column is not carried over. SQLite matches column names without regard to case, so
      // minimumOSVersion fills minimumOsVersion.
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
      // This must run before the old accounts table is dropped: the insert below reads uid, which
      // the new accounts table does not have. The foreign key names accounts, so after the rename
      // it points at the rebuilt table.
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
      // Dropping accounts and renaming the copy replaces the table in place. Any statement that
      // still needs the old columns must come before this.
      database.execSQL("DROP TABLE accounts")
      database.execSQL("ALTER TABLE accounts_tmp RENAME TO accounts")
      // The organisation data is copied into a new table, since SQLite's ALTER TABLE cannot change
      // an existing column list.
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
      // brandUrl, brandColour and profilePhotoId are not copied, so they are NULL after the
      // rebuild. isDirty is NOT NULL in the new table, so an old row with a NULL isDirty makes
      // this insert fail.
      database.execSQL(
        "INSERT INTO organisations_tmp(uuid, entityType, samlId, name, loadingImageUrl, createdAt, updatedAt, permissions, overBillingLimit, hasSubscription, kioskModeTimeoutSeconds, isDirty, isDemo, messageRetention)\n" +
          "SELECT uuid, entityType, samlId, name, loadingImageUrl, createdAt, updatedAt, permissions, overBillingLimit, hasSubscription, kioskModeTimeoutSeconds, isDirty, isDemo, messageRetention\n" +
          "FROM organisations"
      )
      // This swaps organisations the same way as accounts: copy, drop, then rename.
      database.execSQL("DROP TABLE organisations")
      database.execSQL("ALTER TABLE organisations_tmp RENAME TO organisations")
      // The token table is rebuilt keyed by accountId, one row per account.
      database.execSQL(
        """                CREATE TABLE IF NOT EXISTS `encrypted_token_tmp` (
                    `accountId` TEXT NOT NULL, 
                    `accessToken` TEXT NOT NULL, 
                    `refreshToken` TEXT NOT NULL, 
                    PRIMARY KEY(`accountId`)
                )"""
      )
      // This runs after account_states is filled because it reads from it. The old value column
      // becomes accessToken, and only token rows where uid is 1 are kept before the old table is
      // dropped.
      database.execSQL(
        "INSERT INTO `encrypted_token_tmp`(accountId, accessToken, refreshToken)\n" +
          "SELECT accountId, value, refreshToken\n" +
          "FROM account_states\n" +
          "INNER JOIN encrypted_token\n" +
          "WHERE uid = 1"
      )
      database.execSQL("DROP TABLE encrypted_token")
      database.execSQL("ALTER TABLE `encrypted_token_tmp` RENAME TO `encrypted_token`")
    }
  }

  @JvmField
  val MIGRATION_108_109: Migration = object : Migration(108, 109) {
    override fun migrate(database: SupportSQLiteDatabase) {
      // Existing accounts and users get NULL in all six new columns.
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
      database.execSQL("ALTER TABLE `users` ADD COLUMN `compartmentalisedProfile` INTEGER")
    }
  }

  @JvmField
  val MIGRATION_110_111: Migration = object : Migration(110, 111) {
    override fun migrate(database: SupportSQLiteDatabase) {
      database.execSQL("ALTER TABLE `organisations` ADD COLUMN `contentPolicy` TEXT")
    }
  }

}
