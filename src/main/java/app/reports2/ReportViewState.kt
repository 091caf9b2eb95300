/*
 * Holds one report screen's id, whether it can be moderated, and the rows to display.
 */
package app.reports2

import com.welleno.android.core.data.model.ui.base.DiffItem

data class ReportViewState(
    val reportId: String,
    val canModerate: Boolean,
    val items: List<DiffItem>
) {
    override fun toString(): String =
        "ReportUiModel(reportId=$reportId, canModerate=$canModerate, items=$items)"
}
