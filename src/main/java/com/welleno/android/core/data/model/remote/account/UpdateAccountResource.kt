/*
 * Describes a partial account update as a set of optional fields, each tied to a Gson serialized
 * name. Every field defaults to Maybe2.None. Each companion factory builds a request that wraps
 * one field in Maybe2.Some and leaves all the others at None.
 */
package com.welleno.android.core.data.model.remote.account

import com.google.gson.annotations.SerializedName
import option.Maybe2
import org.joda.time.DateTime
import app.util.toIsoString

data class UpdateAccountResource @JvmOverloads constructor(
  @SerializedName("first_name") val firstName: Maybe2<String?> = Maybe2.None(),
  @SerializedName("second_name") val secondName: Maybe2<String?> = Maybe2.None(),
  @SerializedName("job_title_id") val jobTitleId: Maybe2<String?> = Maybe2.None(),
  @SerializedName("description") val description: Maybe2<String?> = Maybe2.None(),
  @SerializedName("skype_name") val skypeName: Maybe2<String?> = Maybe2.None(),
  @SerializedName("phone_work") val phoneWork: Maybe2<String?> = Maybe2.None(),
  @SerializedName("dnd_enabled") val dndEnabled: Maybe2<Boolean> = Maybe2.None(),
  @SerializedName("timezone") val timezone: Maybe2<String> = Maybe2.None(),
  @SerializedName("phone_mobile") val phoneMobile: Maybe2<String?> = Maybe2.None(),
  @SerializedName("manager_id") val lineManagerId: Maybe2<String?> = Maybe2.None(),
  @SerializedName("department_id") val departmentId: Maybe2<String?> = Maybe2.None(),
  @SerializedName("company_id") val companyId: Maybe2<String?> = Maybe2.None(),
  @SerializedName("location_id") val locationId: Maybe2<String?> = Maybe2.None(),
  @SerializedName("posted_to_feed") val postedToFeed: Maybe2<Boolean> = Maybe2.None(),
  @SerializedName("details_visible") val detailsVisible: Maybe2<Boolean> = Maybe2.None(),
  @SerializedName("default_volume") val defaultVolume: Maybe2<String> = Maybe2.None(),
  @SerializedName("profile_photo") val profilePhotoId: Maybe2<String?> = Maybe2.None(),
  @SerializedName("pronouns") val pronounId: Maybe2<String?> = Maybe2.None(),
  @SerializedName("user_presence_status") val userPresenceStatus: Maybe2<String?> =
      Maybe2.None(),
  @SerializedName("user_presence_message") val userPresenceMessage: Maybe2<String?> =
      Maybe2.None(),
  @SerializedName("unactivated_reports_badge_snoozed_until")
  val unactivatedReportsBadgeSnoozedUntil: Maybe2<String> = Maybe2.None()
) {
  // Each factory sets a single field, and @JvmStatic exposes the first four as static methods to
  // Java.
  companion object {
    @JvmStatic
    fun detailsVisible(visible: Boolean): UpdateAccountResource {
      return UpdateAccountResource(detailsVisible = Maybe2.Some(visible))
    }

    @JvmStatic
    fun enableDnd(value: Boolean): UpdateAccountResource {
      return UpdateAccountResource(dndEnabled = Maybe2.Some(value))
    }

    /**
     * Takes no argument because it can only mark the account as posted, by wrapping true.
     */
    @JvmStatic
    fun postedToFeed(): UpdateAccountResource {
      return UpdateAccountResource(postedToFeed = Maybe2.Some(true))
    }

    @JvmStatic
    fun timezone(timezone: String): UpdateAccountResource {
      return UpdateAccountResource(timezone = Maybe2.Some(timezone))
    }

    fun unactivatedReportedSnoozed(until: DateTime): UpdateAccountResource {
      return UpdateAccountResource(
          unactivatedReportsBadgeSnoozedUntil = Maybe2.Some(until.toIsoString())
      )
    }
  }
}
