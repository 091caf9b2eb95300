/*
 * Fixed set of entity types. The key defaults to type, and each singleton keeps that default while
 * setting its own value.
 */
package analytics.events

import analytics2.EventProperty

sealed class EntityTypeProperty(
  override val value: String,
  override val key: String = "type"
) : EventProperty {
  object SurveyEntityType : EntityTypeProperty("survey")

  object ReportEntityType : EntityTypeProperty("report")

  object MandatoryReadType : EntityTypeProperty("mandatory_read")

  object TasksListEntityType : EntityTypeProperty("tasks_list")
}
