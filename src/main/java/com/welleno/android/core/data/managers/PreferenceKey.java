/*
 * Names each stored preference and pairs it with the key string returned by getKey() and the flag
 * returned by isPersisted(). The boolean passed to each constant is the only thing that sets that
 * flag. Position in the list has no effect. getEntries() exposes every constant in declaration
 * order through a Kotlin EnumEntries list, so callers can walk all keys, for example to pick out
 * the persisted ones.
 */
package com.welleno.android.core.data.managers;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum PreferenceKey {
    /**
     * The second argument becomes isPersisted(). Here it is true, as it is for every constant in
     * this first block. What the flag means is up to the code that reads it.
     */
    EnvironmentName("PREF_KEY_ENVIRONMENT_NAME", true /*persisted*/),
    NightMode("PREF_KEY_NIGHT_MODE", true),
    ExplainerViewed("PREF_KEY_EXPLANIER_VIEWED_", true),
    LastAppReviewDate("PREF_KEY_LAST_APP_REVIEW_DATE", true),
    HasProbablyReviewed("PREF_KEY_HAS_PROBABLY_REVIEWED", true),
    KioskModeTimeout("PREF_KEY_KIOSK_MODE_TIMEOUT", true),
    KioskModeLastTouch("PREF_KEY_KIOSK_MODE_LAST_TOUCH", true),
    BiometricsEnrolled("PREF_KEY_BIOMETRICS_ENROLLED", true),
    BiometricsEnforced("PREF_KEY_BIOMETRICS_ENFORCED", true),
    LastAuthTime("PREF_KEY_LAST_AUTH_TIME", true),
    FeedHelperSeen("PREF_KEY_FEED_HELPER_SEEN", true),
    InviteHelperSeen("PREF_KEY_INVITE_HELPER_SEEN", true),
    AccountStateCount("PREF_KEY_ACCOUNT_STATE_COUNT", true),

    OrganisationId("PREF_ORGANISATION_ID", false),
    CurrentEmail("PREF_KEY_CURRENT_EMAIL", false),
    NotificationTokenActive("PREF_KEY_NOTIFICATION_TOKEN_ACTIVE", false),
    CurrentUserId("PREF_KEY_CURRENT_USER_ID", false),
    UserValidSession("PREF_KEY_USER_VALID_SESSION", false),
    ConversationsHasMore("PREF_KEY_CONVERSATIONS_HAS_MORE", false),
    RecentSearches("PREF_KEY_RECENT_SEARCHES", false),
    FeatureFlags("PREF_KEY_FEATURE_FLAGS", false),
    ShouldRefreshFeed("PREF_KEY_SHOULD_REFRESH_FEED", false),
    /**
     * Unlike its neighbours, this constant is marked persisted, so it belongs with the true group
     * even though it sits among the false ones.
     */
    KioskMode("PREF_KEY_KIOSK_MODE", true),
    LastIgnoredBrandingWarningTime("PUT_LAST_IGNORED_BRANDING_WARNING_TIME", false),
    LastIgnoredRecommendedVersion("PREF_LAST_IGNORED_RECOMMENDED_VERSION", false),
    LastIgnoredRecommendedVersionTime("PREF_LAST_IGNORED_RECOMMENDED_VERSION_TIME", false),
    LastAcknowledgedMaintenanceWindow("PREF_LAST_ACKNOWLEDGED_MAINTENANCE_WINDOW", false),
    RecentFeedRecipients( "PREF_KEY_RECENT_FEED_RECIPIENTS_JSON_3", false),
    RestrictedDialogSeen("PREF_KEY_RESTRICTED_DIALOG_SEEN", false),
    TranslationLanguage("PREF_KEY_TRANSLATION_LANGUAGE", false),
    IsDemo("PREF_KEY_IS_DEMO", false),
    OrganisationName("PREF_KEY_ORG_NAME", false),
    HasSeenSurveyWizard("PREF_KEY_HAS_SEEN_SURVEY_EXPLAINER", false),
    CustomIcon("PREF_KEY_CUSTOM_ICON", false),

    /*
    Push Notifications
    ******************
     */
    NotificationKey2("PREF_KEY_NOTIFICATION_KEY_2", false),
    NotificationsAllowed("PREF_KEY_NOTIFICATIONS_ALLOWED", true),

    /*
    Branding
    ********
     */
    BrandColorPrimary("PREF_KEY_BRAND_COLOR_PRIMARY", false),
    BrandColorSecondary("PREF_KEY_BRAND_COLOR_SECONDARY", false),
    BrandColorAccent("PREF_KEY_BRAND_COLOR_ACCENT", false),
    BrandImageLogo("PREF_KEY_BRAND_IMAGE_LOGO", false),
    BrandHeroImage("PREF_KEY_BRAND_HERO_IMAGE", false),
    BrandMobileSelection("PREF_KEY_BRAND_MOBILE_SELECTION", false),
    BrandMobileNotificationDot("PREF_KEY_BRAND_MOBILE_NOTIFICATION_DOT", false),
    BrandMobileNotificationNumber("PREF_KEY_BRAND_MOBILE_NOTIFICATION_NUMBER", false),
    BrandDesktopNotificationNumber("PREF_KEY_BRAND_DESKTOP_NOTIFICATION_NUMBER", false),
    BrandHeroCenterPositionX("PREF_KEY_BRAND_HERO_CENTER_POSITION_X", false),
    BrandHeroCenterPositionY("PREF_KEY_BRAND_HERO_CENTER_POSITION_Y", false),
    BrandHeroOpacity("PREF_KEY_BRAND_HERO_OPACITY", false),

    ;

    /**
     * Returns the list built at class initialisation. It holds every constant in declaration
     * order.
     */
    public static EnumEntries<PreferenceKey> getEntries() {
        return entries;
    }

    /**
     * Java lets enum constructors assign fields that are declared further down. Each constant's
     * key and flag are fixed once here.
     */
    PreferenceKey(String key, boolean persisted) {
        this.key = key;
        this.persisted = persisted;
    }
    private final String key;
    private final boolean persisted;

    public final boolean isPersisted()
    {
        return this.persisted;
    }
    public final String getKey() {
        return this.key;
    }

    /**
     * Static fields of an enum initialise after all its constants exist, so values() already
     * returns the full set when this list is built.
     */
    private static final EnumEntries<PreferenceKey> entries = EnumEntriesKt.enumEntries(values());
}
