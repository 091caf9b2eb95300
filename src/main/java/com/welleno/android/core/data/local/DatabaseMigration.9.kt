package com.welleno.android.core.data.local

import s4.Migration
import v4.SupportSQLiteDatabase

/**
 * Room chains these objects by their start and end versions, so an upgrade can only follow steps
 * whose versions link up. For example, 1 to 3 runs MIGRATION_1_2 and then MIGRATION_2_3. No object
 * here goes from 3 to 4, so these alone give no path from 3 to 5.
 */
object DatabaseMigration {
    val MIGRATION_1_2 = object : Migration(1, 2) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // A column added without a default is NULL in every row already in the table.
            database.execSQL(
                sql = "ALTER TABLE messages ADD COLUMN additional_data TEXT"
            )
        }
    }

    val MIGRATION_2_3 = object : Migration(2, 3) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL(
                sql = "ALTER TABLE conversations ADD COLUMN messagePreview TEXT"
            )
        }
    }

    val MIGRATION_4_5 = object : Migration(4, 5) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL(
                sql = "ALTER TABLE conversations ADD COLUMN important INTEGER"
            )
            database.execSQL(
                sql = "ALTER TABLE conversations ADD COLUMN unread INTEGER"
            )
        }
    }

    val MIGRATION_6_7 = object : Migration(6, 7) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL(
                sql = "ALTER TABLE pagination ADD COLUMN pageToken TEXT"
            )
        }
    }

    val MIGRATION_11_12 = object : Migration(11, 12) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL(
                "ALTER TABLE conversations ADD COLUMN viewType INTEGER"
            )
        }
    }

    val MIGRATION_12_13 = object : Migration(12, 13) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL(
                "ALTER TABLE `apps` ADD COLUMN viewType INTEGER"
            )
        }
    }

    val MIGRATION_18_19 = object : Migration(18, 19) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL(
                "ALTER TABLE conversations ADD COLUMN appCount INTEGER"
            )
        }
    }

    val MIGRATION_34_35 = object : Migration(34, 35) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL(
                "ALTER TABLE `accounts` ADD COLUMN `permissions` TEXT"
            )
        }
    }

    val MIGRATION_36_37 = object : Migration(36, 37) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // SQLite only allows ADD COLUMN with NOT NULL if a default is given. Existing rows
            // take 1, so every feed event already stored starts out with commentsDirty set.
            database.execSQL(
                "ALTER TABLE `feed_events` ADD COLUMN `commentsDirty` INTEGER NOT NULL DEFAULT 1"
            )
        }
    }

    val MIGRATION_41_42 = object : Migration(41, 42) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // Existing feed events take 0 here, unlike commentsDirty in the 36 to 37 step.
            database.execSQL(
                "ALTER TABLE `feed_events` ADD COLUMN `latestCommentsHasMore` INTEGER NOT NULL DEFAULT 0"
            )
        }
    }

    val MIGRATION_46_47 = object : Migration(46, 47) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL(
                "ALTER TABLE `accounts` ADD COLUMN `organisationUuid` TEXT"
            )
        }
    }

    val MIGRATION_49_50 = object : Migration(49, 50) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL(
                "ALTER TABLE `feed_events` ADD COLUMN `recipientsText` TEXT"
            )
        }
    }

    val MIGRATION_57_58 = object : Migration(57, 58) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // IF NOT EXISTS keeps this step from failing when notification_center is already
            // present.
            database.execSQL(
                sql = "CREATE TABLE IF NOT EXISTS `notification_center` (`id` INTEGER NOT NULL, `unread` INTEGER NOT NULL, PRIMARY KEY(`id`))"
            )
        }
    }

    val MIGRATION_58_59 = object : Migration(58, 59) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // Both tables get the same nullable column, so rows already stored read NULL for
            // isLoading.
            database.execSQL("ALTER TABLE `folders` ADD COLUMN `isLoading` INTEGER")
            database.execSQL("ALTER TABLE `users` ADD COLUMN `isLoading` INTEGER")
        }
    }

    val MIGRATION_61_62 = object : Migration(61, 62) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("ALTER TABLE `messages` ADD COLUMN `aliasId` TEXT")
        }
    }

    val MIGRATION_68_69 = object : Migration(68, 69) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("ALTER TABLE `accounts` ADD COLUMN `companyId` TEXT")
        }
    }

    val MIGRATION_79_80 = object : Migration(79, 80) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("ALTER TABLE `groups` ADD COLUMN `isScimManaged` INT ")
        }
    }

    // Rebuilds the accounts table with a new column set and copies the existing rows into it.
    @JvmField
    val MIGRATION_118_119 = object : Migration(118, 119) {
        // Room runs each migration in one transaction, so a failure at any of these four steps
        // rolls back the whole rebuild and leaves the old accounts table in place.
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
            // lockedFields is left out of this column list, so every copied row gets NULL there.
            // Any old accounts column not named here is not carried over.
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
            // The drop has to come after the copy, since the copy reads from accounts.
            database.execSQL("drop table accounts;")
            // The rename has to come after the drop, because the name accounts is still taken
            // until then. Room then finds the table under its usual name.
            database.execSQL("alter table accounts_dg_tmp rename to accounts;")
        }
    }

    @JvmField
    val MIGRATION_119_120 = object : Migration(119, 120) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // This runs after the 118 to 119 rebuild, so the new columns land on the rebuilt
            // accounts table. The same two columns are added to users too.
            database.execSQL("ALTER TABLE accounts ADD COLUMN pronounId TEXT")
            database.execSQL("ALTER TABLE accounts ADD COLUMN pronounName TEXT")
            database.execSQL("ALTER TABLE users ADD COLUMN pronounId TEXT")
            database.execSQL("ALTER TABLE users ADD COLUMN pronounName TEXT")
        }
    }
}
