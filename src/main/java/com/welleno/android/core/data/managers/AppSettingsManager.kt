/*
 * Stores app and account settings as key-value pairs in SharedPreferences and derives feature
 * switches from a server-supplied flag list. Implementers provide the preferences instance, the
 * account state cache, the staff and owner roles, the period length and the current organisation
 * id; every other member is a default body that reads or writes a PreferenceKey entry. Feature
 * flags are saved by updateFeatureFlags as one JSON array string, and every flag check reads and
 * parses that string again. Most flags are plain membership tests, while paired ENABLE_/DISABLE_
 * flags go through featureIsEnabled. Two flag results are memoised in accountStateCache, and
 * updateFeatureFlags clears that cache before it saves a new list.
 */
package com.welleno.android.core.data.managers

import android.content.SharedPreferences
import cache.AccountStateCache
import com.github.salomonbrys.kotson.fromJson
import com.welleno.android.core.data.BaseDataManager
import com.welleno.android.core.data.GsonProvider
import com.welleno.android.core.data.local.convertor.DateTimeConverter
import com.welleno.android.core.data.model.remote.account.Colors
import com.welleno.android.core.data.model.remote.account.Images
import java.util.Locale
import org.joda.time.DateTime
import org.joda.time.Period
import org.joda.time.format.PeriodFormat
import org.json.JSONArray
import app.util.AndroidVersion
import app.util.buildConfigApplication
import app.util.formatIsoOrEmpty

/**
 * Holds no state of its own: every default member goes straight to sharedPreferences on each call,
 * except the two cached flag results kept in accountStateCache.
 */
interface AppSettingsManager : BaseDataManager, ContextHolder {

    val sharedPreferences: SharedPreferences

    /**
     * Holds nullable flag results, where null means not yet computed; it is emptied by
     * updateFeatureFlags so stale results are not served after the flag list changes.
     */
    val accountStateCache: AccountStateCache

    /**
     * Lets staff bypass DISABLE_RICH_FEED_POSTS_ANDROID and DISABLE_VIDEO.
     */
    val isStaff: Boolean

    /**
     * Lets owners bypass DISABLE_RICH_FEED_POSTS.
     */
    val isOwner: Boolean

    /**
     * Number of days that periodText turns into readable text.
     */
    val periodDays: Int

    /**
     * Compared by exact string match in isSpecialOrganisation.
     */
    val currentOrganisationId: String

    /**
     * Saved as the text "true" or "false" rather than as a boolean. Setting null removes the key,
     * so the getter returns null again, and any stored text other than "true" (ignoring case)
     * reads back as false.
     */
    var customIconEnabled: Boolean?
        get() = sharedPreferences.getString(PreferenceKey.CustomIcon.key, null)?.toBoolean()
        set(value) {
            sharedPreferences.edit().putString(PreferenceKey.CustomIcon.key, value?.toString()).apply()
        }

    /**
     * Each flag property below calls featureFlags, which re-reads and re-parses the stored JSON on
     * every access, so results follow the latest updateFeatureFlags call without any caching.
     */
    val isAppReviewsDisabled: Boolean
        get() = featureFlags.contains("APP_REVIEWS_DISABLED")

    /**
     * Written by setLastAppReviewDate through DateTimeConverter.dateToTimestamp and read back
     * through fromTimestamp, so both sides must keep the same text format.
     */
    val lastAppReviewDate: DateTime?
        get() = DateTimeConverter.fromTimestamp(sharedPreferences.getString(PreferenceKey.LastAppReviewDate.key, null))

    fun setLastAppReviewDate(from: DateTime) {
        sharedPreferences.edit().putString(PreferenceKey.LastAppReviewDate.key, DateTimeConverter.dateToTimestamp(from)).apply()
    }

    /**
     * False until it is set.
     */
    var hasProbablyReviewed: Boolean
        get() = sharedPreferences.getBoolean(PreferenceKey.HasProbablyReviewed.key, false)
        set(value) {
            sharedPreferences.edit().putBoolean(PreferenceKey.HasProbablyReviewed.key, value).apply()
        }

    /**
     * Written only by setLastIgnoredRecommendedVersionTime, next to lastIgnoredRecommendedVersion.
     */
    val lastIgnoredRecommendedVersionTime: DateTime?
        get() = DateTimeConverter.fromTimestamp(sharedPreferences.getString(PreferenceKey.LastIgnoredRecommendedVersionTime.key, null))

    fun setLastIgnoredRecommendedVersionTime(time: DateTime) {
        sharedPreferences.edit()
            .putString(PreferenceKey.LastIgnoredRecommendedVersionTime.key, DateTimeConverter.dateToTimestamp(time))
            .apply()
    }

    /**
     * Reads 0 when nothing has been stored yet.
     */
    var lastIgnoredRecommendedVersion: Int
        get() = sharedPreferences.getInt(PreferenceKey.LastIgnoredRecommendedVersion.key, 0)
        set(value) {
            sharedPreferences.edit().putInt(PreferenceKey.LastIgnoredRecommendedVersion.key, value).apply()
        }

    val isFeedHelperSeen: Boolean
        get() = sharedPreferences.getBoolean(PreferenceKey.FeedHelperSeen.key, false)

    val isInviteHelperSeen: Boolean
        get() = sharedPreferences.getBoolean(PreferenceKey.InviteHelperSeen.key, false)

    val isDirectoryDisabled: Boolean
        get() = featureFlags.contains("DISABLE_DIRECTORY")

    /**
     * False until the user has seen the dialog and the setter stores true.
     */
    var isRestrictedDialogSeen: Boolean
        get() = sharedPreferences.getBoolean(PreferenceKey.RestrictedDialogSeen.key, false)
        set(value) {
            sharedPreferences.edit().putBoolean(PreferenceKey.RestrictedDialogSeen.key, value).apply()
        }

    /**
     * Read back by isOfflineAllowed; false until it is set.
     */
    var isUserValidSession: Boolean
        get() = sharedPreferences.getBoolean(PreferenceKey.UserValidSession.key, false)
        set(value) {
            sharedPreferences.edit().putBoolean(PreferenceKey.UserValidSession.key, value).apply()
        }

    // ======== Feature flags ===================================================================

    val isDefaultAllowPostCommentsOff: Boolean
        get() = featureFlags.contains("DEFAULT_ALLOW_POST_COMMENTS_OFF")

    val isDefaultNotifyPostAudienceOn: Boolean
        get() = featureFlags.contains("DEFAULT_NOTIFY_POST_AUDIENCE_ON")

    /**
     * Either source is enough. When the build config allows kiosk mode, setKioskMode(false) cannot
     * turn this off.
     */
    val kioskModeEnabled: Boolean
        get() = context.buildConfigApplication.isKioskAllowed || sharedPreferences.getBoolean(PreferenceKey.KioskMode.key, false)

    /**
     * Whether the signed-in session stays usable without a fresh sign-in: kiosk timeouts, the
     * feed's search and biometric prompts depend on it.
     */
    fun isOfflineAllowed(): Boolean = isUserValidSession

    /**
     * Staff are exempt, so for them this is false even when the flag is present.
     */
    val isRichFeedPostsAndroidDisabled: Boolean
        get() = featureFlags.contains("DISABLE_RICH_FEED_POSTS_ANDROID") && !isStaff

    /**
     * Like isRichFeedPostsAndroidDisabled, the flag never disables video for staff.
     */
    val isVideoDisabled: Boolean
        get() = featureFlags.contains("DISABLE_VIDEO") && !isStaff

    /**
     * Returns true only when ANDROID_FORCE_BLINK_DOWNLOADER is present, and that check runs first,
     * so it wins over ANDROID_FORCE_ANDROID_DOWNLOADER. With neither flag, or with only the
     * force-android one, the result is false.
     */
    val shouldUseBlinkDownloader: Boolean
        get() = when {
            hasForceBlinkDownloaderFlag -> true
            hasForceAndroidDownloaderFlag -> false
            else -> false
        }

    val isMultipleFeedEnabled: Boolean
        get() = featureFlags.contains("ENABLE_MULTIPLE_FEED")

    /**
     * Both parts must hold: the flag pair must resolve to true (off by default) and
     * AndroidVersion.atLeastS() must be true.
     */
    val isWorkManagerExpeditedJobsEnabled: Boolean
        get() = featureIsEnabled(
            featureFlags.contains("ENABLE_ANDROID_WORK_MANAGER_EXPEDITED_JOBS"),
            featureFlags.contains("DISABLE_ANDROID_WORK_MANAGER_EXPEDITED_JOBS"),
            defaultValue = false,
        ) && AndroidVersion.atLeastS()

    val isImageEditingV1Enabled: Boolean
        get() = featureIsEnabled(featureFlags.contains("ENABLE_IMAGE_EDITING_V1"), featureFlags.contains("DISABLE_IMAGE_EDITING_V1"), defaultValue = true)

    val isDefaultFeedAudienceEnabled: Boolean
        get() = featureFlags.contains("ENABLE_DEFAULT_FEED_AUDIENCE")

    val isLineManagerActivationToolsEnabled: Boolean
        get() = featureIsEnabled(featureFlags.contains("ENABLE_LINE_MANAGER_ACTIVATION_TOOLS"), featureFlags.contains("DISABLE_LINE_MANAGER_ACTIVATION_TOOLS"), defaultValue = false)

    /**
     * No defaultValue is given, so with neither flag present this resolves to true.
     */
    val isTrendingPostsEnabled: Boolean
        get() = featureIsEnabled(featureFlags.contains("ENABLE_TRENDING_POSTS"), featureFlags.contains("DISABLE_TRENDING_POSTS"))

    val isOnDemandTranslationEnabled: Boolean
        get() = featureFlags.contains("ENABLE_ON_DEMAND_TRANSLATION")

    val isChannelsEnabled: Boolean
        get() = featureFlags.contains("ENABLE_CHANNELS")

    // The group page: its conversations carousel and its create-channel action.
    fun isOptedOut(): Boolean = featureFlags.contains("OPTED_OUT")

    /**
     * A plain membership test: the feature is restricted only when RESTRICT_CHANNEL_CREATION is in
     * the list.
     */
    fun isChannelCreationRestricted(): Boolean = featureFlags.contains("RESTRICT_CHANNEL_CREATION")

    val isAiFeedEventContentAssistEnabled: Boolean
        get() = featureIsEnabled(featureFlags.contains("ENABLE_AI_FEED_EVENT_CONTENT_ASSIST"), featureFlags.contains("DISABLE_AI_FEED_EVENT_CONTENT_ASSIST"), defaultValue = true)

    val isModerationEnabled: Boolean
        get() = featureIsEnabled(featureFlags.contains("ENABLE_MODERATION"), featureFlags.contains("DISABLE_MODERATION"), defaultValue = true)

    val isImageUploadsOnlyInChat: Boolean
        get() = featureFlags.contains("IMAGE_UPLOADS_ONLY_IN_CHAT")

    // The share box: more photos and videos may go on a post that has some; its gallery picks several.
    fun isMultipleAttachmentsEnabled(): Boolean = true

    /**
     * Returns true whatever the flag list holds, just like isMultipleAttachmentsEnabled.
     */
    fun allowMultipleMedia(): Boolean = true

    // The gallery organiser's attachment options and item sheet.
    fun isFileAttachmentEnabled(): Boolean = !featureFlags.contains("DISABLE_FILE_ATTACHMENTS")

    /**
     * On unless DISABLE_SAVE_ATTACHMENTS is present.
     */
    fun canSaveAttachments(): Boolean = !featureFlags.contains("DISABLE_SAVE_ATTACHMENTS")

    val isGdsEnabled: Boolean
        get() = featureFlags.contains("ENABLE_GDS")

    val isRelevantCommentsEnabled: Boolean
        get() = featureIsEnabled(featureFlags.contains("ENABLE_RELEVANT_COMMENTS"), featureFlags.contains("DISABLE_RELEVANT_COMMENTS"))

    val isStoriesEnabled: Boolean
        get() = featureIsEnabled(featureFlags.contains("ENABLE_STORIES"), featureFlags.contains("DISABLE_STORIES"), defaultValue = false)

    val isChatDisabled: Boolean
        get() = featureFlags.contains("DISABLE_CHAT")

    val isGroupChatDisabled: Boolean
        get() = featureFlags.contains("DISABLE_GROUP_CHAT")

    val isWebMessageLikingEnabled: Boolean
        get() = featureIsEnabled(featureFlags.contains("ENABLE_WEB_MESSAGE_LIKING"), featureFlags.contains("DISABLE_WEB_MESSAGE_LIKING"), defaultValue = true)

    val isVideoEditingEnabled: Boolean
        get() = featureIsEnabled(featureFlags.contains("ENABLE_VIDEO_EDITING"), featureFlags.contains("DISABLE_VIDEO_EDITING"), defaultValue = false)

    val isSuggestedHubInFeedEnabled: Boolean
        get() = featureIsEnabled(featureFlags.contains("ENABLE_SUGGESTED_HUB_IN_FEED"), featureFlags.contains("DISABLE_SUGGESTED_HUB_IN_FEED"), defaultValue = false)

    val isSuggestedHubInHubEnabled: Boolean
        get() = featureIsEnabled(featureFlags.contains("ENABLE_SUGGESTED_HUB_IN_HUB"), featureFlags.contains("DISABLE_SUGGESTED_HUB_IN_HUB"), defaultValue = false)

    val isIntercomEnabled: Boolean
        get() = featureIsEnabled(featureFlags.contains("ENABLE_INTERCOM"), featureFlags.contains("DISABLE_INTERCOM"), defaultValue = true)

    val isReportContactsEnabled: Boolean
        get() = featureFlags.contains("ENABLE_REPORT_CONTACTS")

    val isUserPronounsEnabled: Boolean
        get() = featureIsEnabled(featureFlags.contains("ENABLE_USER_PRONOUNS"), featureFlags.contains("DISABLE_USER_PRONOUNS"), defaultValue = false)

    /**
     * No defaultValue is given, so account deletion is offered when neither flag is set.
     */
    val isAccountDeletionEnabled: Boolean
        get() = featureIsEnabled(featureFlags.contains("ENABLE_ACCOUNT_DELETION_OPTION"), featureFlags.contains("DISABLE_ACCOUNT_DELETION_OPTION"))

    val isFeedConfigEnabled: Boolean
        get() = featureIsEnabled(featureFlags.contains("ENABLE_FEED_CONFIG"), featureFlags.contains("DISABLE_FEED_CONFIG"), defaultValue = true)

    val isMultipleAccountsEnabled: Boolean
        get() = featureIsEnabled(featureFlags.contains("ENABLE_MULTIPLE_ACCOUNTS"), featureFlags.contains("DISABLE_MULTIPLE_ACCOUNTS"), defaultValue = false)

    val isHomeEnabled: Boolean
        get() = featureIsEnabled(featureFlags.contains("ENABLE_HOME"), featureFlags.contains("DISABLE_HOME"), defaultValue = false)

    fun isBadgeCountDisabled(): Boolean = featureFlags.contains("DISABLE_BADGE_COUNT")

    val isCommunitiesEnabled: Boolean
        get() = featureIsEnabled(featureFlags.contains("ENABLE_COMMUNITIES"), featureFlags.contains("DISABLE_COMMUNITIES"), defaultValue = true)

    val isSetKioskModeEnabled: Boolean
        get() = featureFlags.contains("SET_KIOSK_MODE")

    /**
     * An exact, case-sensitive comparison of currentOrganisationId against a single fixed id, so
     * any other organisation gets false.
     */
    val isSpecialOrganisation: Boolean
        get() = currentOrganisationId == "o-521ae3be-5bc0-11e7-82c5-06d2cd2a17dd"

    /**
     * Owners are exempt here, while the Android-specific variant above exempts staff instead.
     */
    val isRichFeedPostsDisabled: Boolean
        get() = featureFlags.contains("DISABLE_RICH_FEED_POSTS") && !isOwner

    val isCustomAppIconsEnabled: Boolean
        get() = featureIsEnabled (
            featureFlags.contains("ENABLE_CUSTOM_APP_ICONS"),
            featureFlags.contains("DISABLE_CUSTOM_APP_ICONS"),
            defaultValue = false,
        )

    /**
     * Private helpers are allowed in an interface when they have bodies; both downloader flags are
     * read only by shouldUseBlinkDownloader.
     */
    private val hasForceBlinkDownloaderFlag: Boolean
        get() = featureFlags.contains("ANDROID_FORCE_BLINK_DOWNLOADER")

    private val hasForceAndroidDownloaderFlag: Boolean
        get() = featureFlags.contains("ANDROID_FORCE_ANDROID_DOWNLOADER")

    val isHiddenDeletedFeedCommentsEnabled: Boolean
        get() = featureIsEnabled(featureFlags.contains("ENABLE_HIDDEN_DELETED_FEED_COMMENTS"), featureFlags.contains("DISABLE_HIDDEN_DELETED_FEED_COMMENTS"), defaultValue = true)

    /**
     * The enable flag wins whenever it is present, even if the disable flag is also set. Example
     * with defaultValue = false: (true, true) gives true, (false, true) gives false, and (false,
     * false) gives false. Callers that leave out defaultValue get true when neither flag is
     * present.
     */
    fun featureIsEnabled(enabledFlag: Boolean, disabledFlag: Boolean, defaultValue: Boolean = true): Boolean =
        when {
            enabledFlag && disabledFlag -> true
            enabledFlag -> true
            disabledFlag -> false
            else -> defaultValue
        }

    // The result is cached in the account state cache until the feature flags change.
    val isFeaturedPostCarouselEnabled: Boolean
        get() = accountStateCache.featuredPostCarouselEnabled ?: run {
            // On the first read after the cache is cleared, the flag pair is parsed and the result
            // is stored. Later reads return the stored value without touching the flag list until
            // updateFeatureFlags clears the cache again.
            val enabledFlag = hasEnableFeaturedPostCarouselFlag
            val disabledFlag = hasDisableFeaturedPostCarouselFlag
            val value = featureIsEnabled(enabledFlag, disabledFlag)
            accountStateCache.featuredPostCarouselEnabled = value
            value
        }

    // The result is cached in the account state cache until the feature flags change.
    val isUserStatusEnabled: Boolean
        get() = accountStateCache.userStatusEnabled ?: run {
            // Same memoisation as the featured post carousel: default true, and it is recomputed
            // only after accountStateCache is cleared.
            val enabledFlag = hasEnableUserStatusFlag
            val disabledFlag = hasDisableUserStatusFlag
            val value = featureIsEnabled(enabledFlag, disabledFlag)
            accountStateCache.userStatusEnabled = value
            value
        }

    private val hasEnableFeaturedPostCarouselFlag: Boolean
        get() = featureFlags.contains("ENABLE_FEATURED_POST_CAROUSEL")

    private val hasDisableFeaturedPostCarouselFlag: Boolean
        get() = featureFlags.contains("DISABLE_FEATURED_POST_CAROUSEL")

    private val hasEnableUserStatusFlag: Boolean
        get() = featureFlags.contains("ENABLE_USER_STATUS")

    private val hasDisableUserStatusFlag: Boolean
        get() = featureFlags.contains("DISABLE_USER_STATUS")

    /**
     * Null until setNotificationKey stores a value.
     */
    val notificationKey: String?
        get() = sharedPreferences.getString(PreferenceKey.NotificationKey2.key, null)

    fun setNotificationKey(key: String) {
        sharedPreferences.edit().putString(PreferenceKey.NotificationKey2.key, key).apply()
    }

    var currentUserId: String
        get() = sharedPreferences.getString(PreferenceKey.CurrentUserId.key, "") ?: ""
        set(value) {
            // Uses commit rather than apply, so the write reaches disk before the setter returns.
            // The boolean result of commit is discarded. The getter returns "" when no id has been
            // stored.
            sharedPreferences.edit().putString(PreferenceKey.CurrentUserId.key, value).commit()
        }

    var organisationName: String?
        get() = sharedPreferences.getString(PreferenceKey.OrganisationName.key, null)
        set(value) {
            sharedPreferences.edit().putString(PreferenceKey.OrganisationName.key, value).apply()
        }

    /**
     * Returns "" when the key is absent; setOrganisationId(null) removes the key, which brings
     * back that "" result.
     */
    val organisationId: String
        get() = sharedPreferences.getString(PreferenceKey.OrganisationId.key, null) ?: ""

    fun setOrganisationId(id: String?) {
        sharedPreferences.edit().putString(PreferenceKey.OrganisationId.key, id).apply()
    }

    var currentEmail: String?
        get() = sharedPreferences.getString(PreferenceKey.CurrentEmail.key, null)
        set(value) {
            sharedPreferences.edit().putString(PreferenceKey.CurrentEmail.key, value).apply()
        }

    fun setEnvironmentName(name: String) {
        sharedPreferences.edit().putString(PreferenceKey.EnvironmentName.key, name).apply()
    }

    /**
     * An opaque string whose format is set by the callers; it reads as "" when unset.
     */
    var recentFeedRecipients: String
        get() {
            return sharedPreferences.getString(PreferenceKey.RecentFeedRecipients.key, "") ?: ""
        }
        set(value) {
            sharedPreferences.edit().putString(PreferenceKey.RecentFeedRecipients.key, value).apply()
        }

    /**
     * Clears all un-persisted values in the SharedPreferences.
     */
    fun clearNonPersistedPreferences() {
        // All removals go through one editor and one apply, so they land together. Keys whose
        // PreferenceKey entry has isPersisted set are left in place.
        val editor = sharedPreferences.edit()
        PreferenceKey.entries.filterNot { it.isPersisted }.forEach {
            editor.remove(it.key)
        }
        editor.apply()
    }

    fun updateFeatureFlags(flags: List<String>?) {
        // The cache is cleared first so the memoised carousel and user-status results are
        // recomputed from the new list. Example: listOf("ENABLE_CHANNELS") is saved as the JSON
        // text ["ENABLE_CHANNELS"].
        accountStateCache.clear()
        val json = if (flags != null) {
            JSONArray(flags).toString()
        } else {
            // putString with null removes the key, so readStringList falls back to "[]" and every
            // flag check sees an empty list.
            null
        }
        sharedPreferences.edit().putString(PreferenceKey.FeatureFlags.key, json).apply()
    }

    /**
     * Parsed again from JSON on each access, with no in-memory copy kept.
     */
    private val featureFlags: List<String>
        get() = readStringList(PreferenceKey.FeatureFlags.key)

    // Reads a JSON string array stored under the given key.
    private fun readStringList(key: String): List<String> {
        // A missing key yields "[]", which parses to an empty list.
        val json = sharedPreferences.getString(key, "[]") ?: "[]"
        // A stored empty string is treated as an empty list rather than being passed to Gson.
        return if (json == "") emptyList() else GsonProvider.gson.fromJson<List<String>>(json)
    }

    var translationLanguage: String
        get() {
            // With no stored choice, this uses the device locale's language part only. For
            // example, the tag "en-GB" becomes "en".
            return sharedPreferences.getString(PreferenceKey.TranslationLanguage.key, null) ?: Locale.getDefault().toLanguageTag().substringBefore("-")
        }
        set(value) {
            sharedPreferences.edit().putString(PreferenceKey.TranslationLanguage.key, value).apply()
        }

    var notificationTokenActive: Boolean
        get() = sharedPreferences.getBoolean(PreferenceKey.NotificationTokenActive.key, true)
        set(value) {
            sharedPreferences.edit().putBoolean(PreferenceKey.NotificationTokenActive.key, value).apply()
        }

    /**
     * The user's own switch for the app's notifications, set from the settings screen; on until
     * switched off.
     */
    fun isNotificationsAllowed(): Boolean =
        sharedPreferences.getBoolean(PreferenceKey.NotificationsAllowed.key, true)

    fun setNotificationsEnabled(enabled: Boolean) {
        // Writes the same key that isNotificationsAllowed reads, so passing false here is the only
        // way that check turns false.
        sharedPreferences.edit().putBoolean(PreferenceKey.NotificationsAllowed.key, enabled).apply()
    }

    val kioskModeLastTouch: DateTime?
        get() {
            // Stored through DateTimeConverter text, which setKioskModeLastTouch writes.
            return DateTimeConverter.fromTimestamp(sharedPreferences.getString(PreferenceKey.KioskModeLastTouch.key, null))
        }

    fun setKioskModeLastTouch(lastTouch: DateTime) {
        sharedPreferences.edit().putString(PreferenceKey.KioskModeLastTouch.key, DateTimeConverter.dateToTimestamp(lastTouch)).apply()
    }

    fun setKioskMode(enabled: Boolean) {
        // Feeds kioskModeEnabled. It has no effect when the build config already allows kiosk
        // mode.
        sharedPreferences.edit().putBoolean(PreferenceKey.KioskMode.key, enabled).apply()
    }

    var kioskModeTimeout: Int
        get() = sharedPreferences.getInt(PreferenceKey.KioskModeTimeout.key, 300)
        set(value) {
            sharedPreferences.edit().putInt(PreferenceKey.KioskModeTimeout.key, value).apply()
        }

    var brandMobileNotificationNumber: String?
        get() = sharedPreferences.getString(PreferenceKey.BrandMobileNotificationNumber.key, null)
        set(value) {
            sharedPreferences.edit().putString(PreferenceKey.BrandMobileNotificationNumber.key, value).apply()
        }

    var brandMobileSelection: String?
        get() = sharedPreferences.getString(PreferenceKey.BrandMobileSelection.key, null)
        set(value) {
            sharedPreferences.edit().putString(PreferenceKey.BrandMobileSelection.key, value).apply()
        }

    var brandMobileNotificationDot: String?
        get() = sharedPreferences.getString(PreferenceKey.BrandMobileNotificationDot.key, null)
        set(value) {
            sharedPreferences.edit().putString(PreferenceKey.BrandMobileNotificationDot.key, value).apply()
        }

    var nightMode: Int
        get() = sharedPreferences.getInt(PreferenceKey.NightMode.key, -1)
        set(value) {
            sharedPreferences.edit().putInt(PreferenceKey.NightMode.key, value).apply()
        }

    /** True when the organisation set its own brand colour. */
    val hasCustomBranding: Boolean
        get() = brandColorPrimary != null

    var brandColorPrimary: String?
        get() = sharedPreferences.getString(PreferenceKey.BrandColorPrimary.key, null)
        set(value) {
            sharedPreferences.edit().putString(PreferenceKey.BrandColorPrimary.key, value).apply()
        }

    var brandColorSecondary: String?
        get() = sharedPreferences.getString(PreferenceKey.BrandColorSecondary.key, null)
        set(value) {
            sharedPreferences.edit().putString(PreferenceKey.BrandColorSecondary.key, value).apply()
        }

    var brandColorAccent: String?
        get() = sharedPreferences.getString(PreferenceKey.BrandColorAccent.key, null)
        set(value) {
            sharedPreferences.edit().putString(PreferenceKey.BrandColorAccent.key, value).apply()
        }

    var brandDesktopNotificationNumber: String?
        get() = sharedPreferences.getString(PreferenceKey.BrandDesktopNotificationNumber.key, null)
        set(value) {
            sharedPreferences.edit().putString(PreferenceKey.BrandDesktopNotificationNumber.key, value).apply()
        }

    /**
     * The default of 50 matches the fallback that setImages writes when the centre value is
     * missing.
     */
    var brandHeroCenterPositionX: Int
        get() = sharedPreferences.getInt(PreferenceKey.BrandHeroCenterPositionX.key, 50)
        set(value) {
            sharedPreferences.edit().putInt(PreferenceKey.BrandHeroCenterPositionX.key, value).apply()
        }

    var brandHeroCenterPositionY: Int
        get() = sharedPreferences.getInt(PreferenceKey.BrandHeroCenterPositionY.key, 50)
        set(value) {
            sharedPreferences.edit().putInt(PreferenceKey.BrandHeroCenterPositionY.key, value).apply()
        }

    /**
     * The default of 0.5f matches the fallback used in setImages.
     */
    var brandHeroOpacity: Float
        get() = sharedPreferences.getFloat(PreferenceKey.BrandHeroOpacity.key, 0.5f)
        set(value) {
            sharedPreferences.edit().putFloat(PreferenceKey.BrandHeroOpacity.key, value).apply()
        }

    var brandHeroImage: String?
        get() = sharedPreferences.getString(PreferenceKey.BrandHeroImage.key, null)
        set(value) {
            sharedPreferences.edit().putString(PreferenceKey.BrandHeroImage.key, value).apply()
        }

    var brandImageLogo: String?
        get() = sharedPreferences.getString(PreferenceKey.BrandImageLogo.key, null)
        set(value) {
            sharedPreferences.edit().putString(PreferenceKey.BrandImageLogo.key, value).apply()
        }

    /**
     * Passing null colors leaves every stored brand colour as it was. A null field inside colors
     * removes that one key through the string setter. Each assignment makes its own edit and
     * apply, so the seven writes are not atomic.
     */
    fun setColors(colors: Colors?) {
        if (colors != null) {
            brandColorPrimary = colors.primary
            brandColorSecondary = colors.secondary
            brandColorAccent = colors.accent
            brandDesktopNotificationNumber = colors.desktopNotificationNumber
            brandMobileNotificationDot = colors.mobileNotificationDot
            brandMobileNotificationNumber = colors.mobileNotificationNumber
            brandMobileSelection = colors.mobileSelection
        }
    }

    /**
     * Null images keeps the stored values. Missing centre and opacity values are written as 50, 50
     * and 0.5f, matching the getters' defaults, while a null logo or hero id removes its key.
     */
    fun setImages(images: Images?) {
        if (images != null) {
            brandImageLogo = images.mobileLogoId
            brandHeroImage = images.mobileHeroPhotoId
            brandHeroCenterPositionX = images.mobileHeroPhotoCentreX ?: 50
            brandHeroCenterPositionY = images.mobileHeroPhotoCentreY ?: 50
            brandHeroOpacity = images.mobileHeroPhotoOpacity ?: 0.5f
        }
    }

    /**
     * Shares readStringList with the feature flags, so an unset key reads as an empty list.
     */
    var recentSearches: List<String>
        get() = readStringList(PreferenceKey.RecentSearches.key)
        set(value) {
            // The list is saved as a JSON array string; an empty list is stored as "[]".
            val json = JSONArray(value)
            sharedPreferences.edit().putString(PreferenceKey.RecentSearches.key, json.toString()).apply()
        }

    val periodText: String
        get() = with(DateTime.now()) {
            // Builds a period from now to periodDays later and formats it with Joda's default word
            // format. Period uses the standard type, so days are grouped into weeks: 14 prints as
            // "2 weeks" and 10 prints as "1 week and 3 days".
            PeriodFormat.getDefault().print(Period(this, this.plusDays(periodDays)).withMillis(0))
        }

    val hasSeenSurveyWizard: Boolean
        get() = sharedPreferences.getBoolean(PreferenceKey.HasSeenSurveyWizard.key, false)

    fun markSurveyWizardSeen() {
        // A one-way flag: nothing shown here resets it to false.
        sharedPreferences.edit().putBoolean(PreferenceKey.HasSeenSurveyWizard.key, true).apply()
    }

    fun markFeedHelperSeen() {
        sharedPreferences.edit().putBoolean(PreferenceKey.FeedHelperSeen.key, true).apply()
    }

    fun markInviteHelperSeen() {
        sharedPreferences.edit().putBoolean(PreferenceKey.InviteHelperSeen.key, true).apply()
    }

    /**
     * Reads 1 when no count has been stored.
     */
    var accountStateCount: Int
        get() = sharedPreferences.getInt(PreferenceKey.AccountStateCount.key, 1)
        set(value) {
            sharedPreferences.edit().putInt(PreferenceKey.AccountStateCount.key, value).apply()
        }

    fun setDemo(isDemo: Boolean) {
        sharedPreferences.edit().putBoolean(PreferenceKey.IsDemo.key, isDemo).apply()
    }

    var biometricsEnrolled: Boolean
        get() = sharedPreferences.getBoolean(PreferenceKey.BiometricsEnrolled.key, false)
        set(value) {
            sharedPreferences.edit().putBoolean(PreferenceKey.BiometricsEnrolled.key, value).apply()
        }

    var biometricsEnforced: Boolean
        get() = sharedPreferences.getBoolean(PreferenceKey.BiometricsEnforced.key, false)
        set(value) {
            sharedPreferences.edit().putBoolean(PreferenceKey.BiometricsEnforced.key, value).apply()
        }

    var lastAuthTime: DateTime?
        get() {
            return DateTimeConverter.fromTimestamp(sharedPreferences.getString(PreferenceKey.LastAuthTime.key, null))
        }
        set(value) {
            // A null value removes the key, and a non-null one is saved as DateTimeConverter text.
            sharedPreferences.edit()
                .putString(PreferenceKey.LastAuthTime.key, if (value != null) DateTimeConverter.dateToTimestamp(value) else null)
                .apply()
        }

    val lastAcknowledgedMaintenanceWindow: String
        get() {
            // Returns the raw stored text, or "" when nothing has been acknowledged. It is not
            // parsed back into a DateTime.
            return sharedPreferences.getString(PreferenceKey.LastAcknowledgedMaintenanceWindow.key, "") ?: ""
        }

    fun setLastAcknowledgedMaintenanceWindow(from: DateTime) {
        // Stores whatever formatIsoOrEmpty produces for the given time, so the getter returns that
        // same text.
        sharedPreferences.edit().putString(PreferenceKey.LastAcknowledgedMaintenanceWindow.key, formatIsoOrEmpty(from)).apply()
    }
}
