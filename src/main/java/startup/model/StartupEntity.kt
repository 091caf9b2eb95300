/*
 * Holds startup state built from a StartupResource, with the nested mandatory-read, survey and
 * report resources converted to their entity forms.
 */
package startup.model

import survey.SurveyEntity
import com.welleno.android.core.data.GsonProvider
import com.welleno.android.core.data.model.entity.folder.MandatoryReadsEntity
import com.welleno.android.core.data.model.remote.startup.StartupResource

/**
 * Startup data built from a [StartupResource].
 */
data class StartupEntity (
  val id: String,
  val hasScheduledEvents: Boolean?,
  val unreadMandatoryReads: Int?,
  val latestUnreadMandatoryRead: MandatoryReadsEntity?,
  val outstandingSurveysCount: Int?,
  val nextOutstandingSurvey: SurveyEntity?,
  val feedConfig: String?,
  val presentSurveyOnLaunch: Boolean?,
  var reports: StartupReports?,
  val isDirty: Boolean
) {
  companion object {
    fun from(startupResource: StartupResource): StartupEntity {
      return with(startupResource) {
        // Every entity built here gets the same fixed id. The feedConfig is stored as JSON text, a
        // missing presentSurveyOnNextLaunch becomes false, and isDirty starts false.
        StartupEntity(
          "startup_id",
          hasScheduledEvents,
          unreadMandatoryReads,
          latestUnreadMandatoryRead?.let { MandatoryReadsEntity.from(it) },
          outstandingSurveysCount,
          nextOutstandingSurvey?.let { SurveyEntity.from(it) },
          feedConfig?.let { GsonProvider.gson.toJson(it) },
          presentSurveyOnNextLaunch ?: false,
          StartupReports.from(startupResource.reports),
          false
        )
      }
    }
  }

}
