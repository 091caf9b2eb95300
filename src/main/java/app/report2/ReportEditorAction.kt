package app.report2

import actions.Action2

/**
 * The [ReportEditorAction] class describes a report of the item with the given [id] in the given [mode].
 */
data class ReportEditorAction(
  val mode: ReportMode,
  val id: String
) : Action2
