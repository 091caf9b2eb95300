/*
 * Copies the report ids and moderation flags of a StartupReportsResource into a plain data class.
 */
package startup.model

import com.welleno.android.core.data.model.remote.startup.StartupReportsResource

/**
 * Startup data for moderation reports
 */
data class StartupReports(
  val ids: List<String>,
  val hasMore: Boolean,
  val canModerateReports: Boolean
) {
  companion object {
    fun from(resource: StartupReportsResource?): StartupReports? {
      // A null resource gives null, so a startup without reports keeps its reports field null.
      return resource?.let {
        StartupReports(it.ids, it.hasMore, it.canModerateReports)
      }
    }
  }
}
