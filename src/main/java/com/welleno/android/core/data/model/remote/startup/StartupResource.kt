/*
 * Gson reads the startup JSON payload into one value. It bundles the account, organisation, a
 * conversation page, feed post types and config, the notification centre, mandatory-read and
 * survey counters, and a report summary. Nested objects reuse their own resource classes,
 * including the two startup-specific ones for conversations and reports. Only pollingId is
 * declared non-nullable; every other field may be null.
 */
package com.welleno.android.core.data.model.remote.startup

import com.google.gson.annotations.SerializedName
import com.welleno.android.core.data.model.remote.account.AccountResource
import com.welleno.android.core.data.model.remote.feed.FeedConfigResource
import com.welleno.android.core.data.model.remote.feed.PostTypesResource
import com.welleno.android.core.data.model.remote.folder.FolderResource
import com.welleno.android.core.data.model.remote.notification.NotificationCenterResource
import com.welleno.android.core.data.model.remote.registration.OrganisationResource
import com.welleno.android.core.data.model.remote.survey.SurveyResource

/**
 * Some JSON keys differ from their property names: notification_centre maps to notificationCenter
 * and present_survey_on_launch maps to presentSurveyOnNextLaunch, so search by the SerializedName
 * values when matching the payload. Each key is fixed by its annotation, so renaming a property
 * leaves the JSON format unchanged.
 */
data class StartupResource(
    @SerializedName("polling_id") val pollingId: String,
    @SerializedName("account") val account: AccountResource?,
    @SerializedName("organisation") val organisation: OrganisationResource?,
    @SerializedName("conversations") val conversations: StartupConversationsResource?,
    @SerializedName("feed_post_types") val feedPostTypes: PostTypesResource?,
    @SerializedName("notification_centre") val notificationCenter: NotificationCenterResource?,
    @SerializedName("has_scheduled_events") val hasScheduledEvents: Boolean?,
    @SerializedName("unread_mandatory_reads") val unreadMandatoryReads: Int?,
    @SerializedName("outstanding_surveys_count") val outstandingSurveysCount: Int?,
    @SerializedName("latest_unread_mandatory_read") val latestUnreadMandatoryRead: FolderResource?,
    @SerializedName("next_outstanding_survey") val nextOutstandingSurvey: SurveyResource?,
    @SerializedName("present_survey_on_launch") val presentSurveyOnNextLaunch: Boolean?,
    @SerializedName("feed_config") val feedConfig: FeedConfigResource?,
    @SerializedName("reports") val reports: StartupReportsResource?
)
