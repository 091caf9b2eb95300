/*
 * Holds the signed-in user's account as one mutable record, built from an AccountResource and
 * later refreshed from further resources. fromResource creates a new Account only when the
 * resource carries a current user with an id. updateFrom instead writes into an existing instance
 * field by field and returns that same instance. The lockedFields list drives the is…Unlocked
 * properties through AccountField keys, and the doNotDisturbs list drives getCurrentSnooze. Both
 * build paths set dirty to false.
 */
package com.welleno.android.core.data.model.entity.account

import notifications.NotificationSettings
import logging.Logger
import app.util.AndroidVersion
import com.welleno.android.core.data.local.convertor.DateTimeConverter
import com.welleno.android.core.data.model.remote.account.AccountResource
import com.welleno.android.core.data.model.ui.Snooze
import com.welleno.android.core.data.model.ui.base.ContactDetailsLine
import com.welleno.android.core.data.model.ui.base.UserPresence
import com.welleno.android.core.data.model.ui.base.UserStatus
import org.joda.time.DateTime
import org.joda.time.Hours
import org.joda.time.Minutes

/**
 * Every property is a var in the primary constructor, so updateFrom's in-place changes also change
 * equals, hashCode and toString; an instance held in a hash-based set or map must not be mutated
 * while it is there. Most fields default to null, and the Boolean flags default to false while
 * still allowing null.
 */
data class Account(
    val id: String = "",
    override var companyName: String? = null,
    var firstName: String? = null,
    var secondName: String? = null,
    var jobTitleId: String? = null,
    override var jobTitle: String? = null,
    var description: String? = null,
    var profilePhotoId: String? = null,
    var displayName: String? = null,
    var initials: String? = null,
    override var userPresenceStatus: UserStatus? = null,
    override var userPresenceMessage: String? = null,
    var organisationUuid: String? = null,
    var visibility: String? = null,
    var createdAt: DateTime? = null,
    var updatedAt: DateTime? = null,
    var connectable: Boolean? = false,
    override var timezone: String? = null,
    var email: String? = null,
    var skypeName: String? = null,
    var phoneWork: String? = null,
    var phoneMobile: String? = null,
    var connectionString: String? = null,
    var accountStatus: String? = null,
    override var doNotDisturbEnabled: Boolean? = false,
    var notifications: NotificationSettings? = null,
    var superpowers: List<Action>? = emptyList(),
    var cacheResetAt: String? = null,
    var blinkBotConversationId: String? = null,
    var enforceTouchId: Boolean? = false,
    var enforceBiometrics: Boolean? = false,
    var dirty: Boolean? = false,
    override var doNotDisturbs: List<DoNotDisturb>? = null,
    var postedToFeed: Boolean? = false,
    var detailsVisible: Boolean? = false,
    var lockedFields: List<String>? = null,
    var companyId: String? = null,
    var departmentId: String? = null,
    override var departmentName: String? = null,
    var locationId: String? = null,
    var locationName: String? = null,
    var managerId: String? = null,
    var minimumClientVersion: Int? = null,
    var recommendedClientVersion: Int? = null,
    var minimumOsVersion: Int? = null,
    var scheduledMaintenanceTo: DateTime? = null,
    var scheduledMaintenanceFrom: DateTime? = null,
    var organisationProfilePhotoId: String? = null,
    var unactivatedReportsBadgeSnoozedUntil: DateTime? = null,
    var unactivatedReportCount: Int? = null,
    var totalReportCount: Int? = null,
    var pronounId: String? = null,
    var pronounName: String? = null,
) : UserPresence, ContactDetailsLine {

    companion object {
        /**
         * Returns null rather than a partial account when currentUser or its id is missing,
         * logging an IllegalStateException so the failure is recorded without throwing. Every
         * field is filled from the resource in one pass, so unlike updateFrom nothing from an
         * earlier account carries over.
         */
        fun fromResource(accountResource: AccountResource): Account? {
            val currentUser = accountResource.currentUser.value()
            val id = currentUser?.id

            // Checking id alongside currentUser lets the compiler smart-cast id to a non-null
            // String for the id parameter, which is not nullable.
            if (currentUser == null || id == null) {
                Logger.e(IllegalStateException("Current User null."))
                return null
            }

            val status = accountResource.accountStatus.value()
            val doNotDisturbEnabled = accountResource.doNotDisturbEnabled.value()
            // A NotificationSettings object is created here whatever the three values are. This
            // matters because updateFrom only writes volume, email and sound into a notifications
            // object that already exists.
            val notifications = NotificationSettings(
                accountResource.defaultVolume.value(),
                accountResource.emailEnabled.value(),
                accountResource.desktopSound.value()
            )

            // The Action and DoNotDisturb lists are mapped one-to-one from their resources, so a
            // null source list gives null rather than the empty-list default.
            // clientVersions.value() is read three times, once per version field.
            return Account(
                id = id,
                companyId = currentUser.companyId,
                companyName = currentUser.companyName,
                firstName = currentUser.firstName,
                secondName = currentUser.secondName,
                displayName = currentUser.displayName,
                initials = currentUser.initials,
                jobTitleId = currentUser.jobTitleId,
                jobTitle = currentUser.jobTitle,
                description = currentUser.description,
                profilePhotoId = currentUser.profilePhotoId,
                organisationUuid = currentUser.organisationUuid,
                visibility = currentUser.visibility,
                createdAt = DateTimeConverter.fromTimestamp(currentUser.createdAt),
                updatedAt = DateTimeConverter.fromTimestamp(currentUser.updatedAt),
                connectable = currentUser.connectable,
                timezone = currentUser.timezone,
                email = currentUser.email,
                skypeName = currentUser.skypeName,
                phoneWork = currentUser.phoneWork,
                phoneMobile = currentUser.phoneMobile,
                connectionString = currentUser.connectionString,
                departmentId = currentUser.departmentId,
                departmentName = currentUser.departmentName,
                locationId = currentUser.locationId,
                locationName = currentUser.locationName,
                managerId = currentUser.managerId,
                accountStatus = status,
                doNotDisturbEnabled = doNotDisturbEnabled,
                notifications = notifications,
                superpowers = accountResource.superpowers.value()?.map { Action.fromResource(it) },
                cacheResetAt = accountResource.cacheResetAt.value(),
                blinkBotConversationId = accountResource.blinkBotConversationId.value(),
                enforceBiometrics = accountResource.enforceBiometrics.value(),
                dirty = false,
                doNotDisturbs = accountResource.doNotDisturbs.value()?.map { DoNotDisturb.fromResource(it) },
                postedToFeed = accountResource.postedToFeed.value(),
                detailsVisible = accountResource.detailsVisible.value(),
                lockedFields = accountResource.lockedFields.value(),
                minimumClientVersion = accountResource.clientVersions.value()?.clientVersion?.minimum,
                minimumOsVersion = accountResource.clientVersions.value()?.clientVersion?.minimumOsVersion?.toInt(),
                recommendedClientVersion = accountResource.clientVersions.value()?.clientVersion?.recommended,
                scheduledMaintenanceTo = DateTimeConverter.fromTimestamp(accountResource.nextScheduledMaintenance.value()?.to),
                scheduledMaintenanceFrom = DateTimeConverter.fromTimestamp(accountResource.nextScheduledMaintenance.value()?.from),
                userPresenceStatus = UserStatus.from(currentUser.userPresenceStatus),
                userPresenceMessage = currentUser.userPresenceMessage,
                organisationProfilePhotoId = accountResource.theme.value()?.images?.profilePhotoId,
                unactivatedReportsBadgeSnoozedUntil = DateTimeConverter.fromTimestamp(accountResource.unactivatedReportsBadgeSnoozedUntil.value()),
                unactivatedReportCount = accountResource.unactivatedReportCount.value(),
                totalReportCount = accountResource.totalReportCount.value(),
                pronounId = currentUser.pronouns?.id,
                pronounName = currentUser.pronouns?.name,
            )
        }
    }

    // Each key is the string looked for in lockedFields. isFieldUnlocked compares by exact string
    // match, so a listed entry that differs in case or spelling leaves that field reported as
    // unlocked.
    enum class AccountField(val key: String) {
        CompanyId("company_id"),
        DepartmentId("department_id"),
        Description("description"),
        DetailsVisible("details_visible"),
        Email("email"),
        FirstName("first_name"),
        JobTitleId("job_title_id"),
        LocationId("location_id"),
        ManagerId("manager_id"),
        PhoneMobile("phone_mobile"),
        PhoneWork("phone_work"),
        Pronouns("pronouns"),
        SecondName("second_name"),
        SkypeName("skype_name")
    }

    // Scans doNotDisturbs in list order and returns for the first entry whose endDate is still in
    // the future. Entries with no endDate or a past end are skipped. If none qualifies, or the
    // list is null, a default Snooze() is returned.
    fun getCurrentSnooze(): Snooze {
        doNotDisturbs?.forEach { dnd ->
            dnd.endDate?.let {
                if (it.isAfterNow) {
                    // hoursBetween and minutesBetween count whole units and drop the remainder, so
                    // an end 2h 59m 59s ahead yields 2 hours and 179 minutes.
                    val diffInHours = Hours.hoursBetween(DateTime.now(), dnd.endDate)
                    val diffInMinutes = Minutes.minutesBetween(DateTime.now(), dnd.endDate)
                    // totalMins holds the whole hours between startDate and endDate, as the value
                    // is computed; a 90-minute window gives 1.
                    val totalMins = Hours.hoursBetween(dnd.startDate, dnd.endDate).hours
                    // With under an hour remaining, the whole remainder is passed as minutes and
                    // the hours argument is left at its default. For an end 45 minutes away, the
                    // snooze carries 45 minutes.
                    if (diffInHours == Hours.ZERO) {
                        return Snooze(
                            totalMins,
                            diffInMinutes.minutes,
                            isActive = true,
                            endDate = dnd.endDate)
                    }
                    // The minute part is what remains after removing whole hours. For an end 2h
                    // 30m away, diffInMinutes is 150 and diffInHours is 2, so minutes are 150 -
                    // 120 = 30 and hours are 2.
                    return Snooze(
                        totalMins,
                        diffInMinutes.minus(diffInHours.toStandardMinutes()).minutes,
                        diffInHours.hours,
                        isActive = true,
                        endDate = dnd.endDate)
                }
            }

        }
        return Snooze()
    }

    // These properties are recomputed from lockedFields on every read, so they change as soon as
    // updateFrom replaces that list. With a null lockedFields, the safe call yields null, and null
    // != true, so every field reads as unlocked.
    val isDetailsVisibleUnlocked get() = isFieldUnlocked(AccountField.DetailsVisible)

    val isCompanyIdUnlocked get() = isFieldUnlocked(AccountField.CompanyId)
    val isDepartmentIdUnlocked get() = isFieldUnlocked(AccountField.DepartmentId)
    val isDescriptionUnlocked get() = isFieldUnlocked(AccountField.Description)
    val isFirstNameUnlocked get() = isFieldUnlocked(AccountField.FirstName)
    val isJobTitleIdUnlocked get() = isFieldUnlocked(AccountField.JobTitleId)
    val isLocationIdUnlocked get() = isFieldUnlocked(AccountField.LocationId)
    val isManagerIdUnlocked get() = isFieldUnlocked(AccountField.ManagerId)
    val isPhoneMobileUnlocked get() = isFieldUnlocked(AccountField.PhoneMobile)
    val isPhoneWorkUnlocked get() = isFieldUnlocked(AccountField.PhoneWork)
    val isPronounsUnlocked get() = isFieldUnlocked(AccountField.Pronouns)
    val isSecondNameUnlocked get() = isFieldUnlocked(AccountField.SecondName)
    val isSkypeNameUnlocked get() = isFieldUnlocked(AccountField.SkypeName)

    // A field is unlocked unless its key is listed in lockedFields.
    private fun isFieldUnlocked(field: AccountField): Boolean = lockedFields?.contains(field.key) != true


    /**
     * Checks whether the device's OS version meets the account's minimum
     * supported OS version.
     */
    fun isOsVersionSupported(): Boolean = (minimumOsVersion ?: 0) <= AndroidVersion.sdkInt()

    // Applies the values present in the given resource to this account.
    fun updateFrom(account: AccountResource): Account {
        // Fields whose ifPresent block does not run keep their existing values. When a block does
        // run with a null currentUser, the it?. chain writes null into that field.
        account.currentUser.ifPresent { this.organisationUuid = it?.organisationUuid }
        account.currentUser.ifPresent { this.companyId = it?.companyId }
        account.currentUser.ifPresent { this.companyName = it?.companyName }
        account.currentUser.ifPresent { this.firstName = it?.firstName }
        account.currentUser.ifPresent { this.secondName = it?.secondName }
        account.currentUser.ifPresent { this.displayName = it?.displayName }
        account.currentUser.ifPresent { this.initials = it?.initials }
        account.currentUser.ifPresent { this.jobTitleId = it?.jobTitleId }
        account.currentUser.ifPresent { this.jobTitle = it?.jobTitle }
        account.currentUser.ifPresent { this.description = it?.description }
        account.currentUser.ifPresent { this.profilePhotoId = it?.profilePhotoId }
        account.currentUser.ifPresent { this.userPresenceStatus = UserStatus.from(it?.userPresenceStatus) }
        account.currentUser.ifPresent { this.userPresenceMessage = it?.userPresenceMessage }
        account.currentUser.ifPresent { this.visibility = it?.visibility }
        // The let keeps a null timestamp away from DateTimeConverter and leaves createdAt null.
        // The maintenance and badge-snooze timestamps below instead pass their nullable values
        // straight to the converter.
        account.currentUser.ifPresent { this.createdAt = it?.createdAt?.let { createdAt -> DateTimeConverter.fromTimestamp(createdAt) } }
        account.currentUser.ifPresent { this.updatedAt = it?.updatedAt?.let { updatedAt -> DateTimeConverter.fromTimestamp(updatedAt) } }
        account.currentUser.ifPresent { this.connectable = it?.connectable}
        account.currentUser.ifPresent { this.timezone = it?.timezone }
        account.currentUser.ifPresent { this.email = it?.email }
        account.currentUser.ifPresent { this.skypeName = it?.skypeName }
        account.currentUser.ifPresent { this.phoneWork = it?.phoneWork }
        account.currentUser.ifPresent { this.phoneMobile = it?.phoneMobile }
        account.currentUser.ifPresent { this.connectionString = it?.connectionString }
        account.currentUser.ifPresent { this.departmentId = it?.departmentId }
        account.currentUser.ifPresent { this.departmentName = it?.departmentName }
        account.currentUser.ifPresent { this.locationId = it?.locationId }
        account.currentUser.ifPresent { this.locationName = it?.locationName }
        account.currentUser.ifPresent { this.managerId = it?.managerId }
        account.accountStatus.ifPresent { this.accountStatus = it }
        account.doNotDisturbEnabled.ifPresent { this.doNotDisturbEnabled = it }
        // Notification values are merged only into an existing notifications object. When this
        // account has none, the resource's defaultVolume, emailEnabled and desktopSound are not
        // applied and no object is created.
        notifications?.let {
            account.defaultVolume.ifPresent { this.notifications?.defaultVolume = it }
            account.emailEnabled.ifPresent { this.notifications?.emailEnabled = it }
            account.desktopSound.ifPresent { this.notifications?.desktopSound = it }
        }
        // A present superpowers value replaces the whole list, rebuilt through
        // Action.fromResource, with no merging with the previous entries; a null list sets the
        // field to null.
        account.superpowers.ifPresent { this.superpowers = it?.map { Action.fromResource(it) } }
        account.cacheResetAt.ifPresent { this.cacheResetAt = it }
        account.blinkBotConversationId.ifPresent { this.blinkBotConversationId = it }
        account.enforceBiometrics.ifPresent { this.enforceBiometrics = it }
        // Replacing doNotDisturbs the same way changes what getCurrentSnooze returns on its next
        // call.
        account.doNotDisturbs.ifPresent { this.doNotDisturbs = it?.map { DoNotDisturb.fromResource(it) } }
        // dirty is set to false on every call, regardless of which fields the resource carries.
        this.dirty = false
        account.postedToFeed.ifPresent { this.postedToFeed = it }
        account.detailsVisible.ifPresent { this.detailsVisible = it }
        // A new lockedFields list changes every is…Unlocked property at once, since each one reads
        // the list on access.
        account.lockedFields.ifPresent { this.lockedFields = it }
        // The three version fields are set together. A present clientVersions whose clientVersion
        // is null clears all three. A null minimumOsVersion makes isOsVersionSupported compare 0
        // against the SDK level.
        account.clientVersions.ifPresent {
            this.minimumClientVersion = it?.clientVersion?.minimum
            this.recommendedClientVersion = it?.clientVersion?.recommended
            this.minimumOsVersion = it?.clientVersion?.minimumOsVersion?.toInt()
        }
        // The maintenance window's from and to are always set as a pair from the same object.
        account.nextScheduledMaintenance.ifPresent {
            this.scheduledMaintenanceTo = DateTimeConverter.fromTimestamp(it?.to)
            this.scheduledMaintenanceFrom = DateTimeConverter.fromTimestamp(it?.from)
        }
        account.theme.ifPresent { this.organisationProfilePhotoId = it?.images?.profilePhotoId }
        account.unactivatedReportsBadgeSnoozedUntil.ifPresent { this.unactivatedReportsBadgeSnoozedUntil = DateTimeConverter.fromTimestamp(it) }
        account.unactivatedReportCount.ifPresent { this.unactivatedReportCount = it }
        account.totalReportCount.ifPresent { this.totalReportCount = it }
        // Pronouns come from currentUser in their own block. A user with null pronouns clears both
        // pronounId and pronounName.
        account.currentUser.ifPresent {
            this.pronounId = it?.pronouns?.id
            this.pronounName = it?.pronouns?.name
        }


        // Returns this same instance rather than a copy. A caller holding the old reference
        // therefore sees the changes, and equals between the result and the original always gives
        // true.
        return this
    }
}
