/*
 * Renders one report as an elevated card: a header, a divider, the reported entity centred
 * horizontally, and resolution buttons that appear only while the report has no resolution time.
 * The header and the buttons both send their ReportEvent values to the same onClickReport
 * callback, so the caller handles every action on the card in one place.
 */
package app.reports3

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardColors
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import app.feed.ColorRes
import app.reports.ReportEvent
import com.welleno.android.core.data.model.ui.reports.ReportUiModel
import extensions.defaultElevation
import extensions.defaultRadius
import extensions.halfPadding

@Composable
fun ReportCard(
    modifier: Modifier = Modifier,
    reports: ReportUiModel,
    onClickReport: (ReportEvent) -> Unit
) {
    // The padding modifier comes after fillMaxWidth and sits outside the card's shape, so
    // neighbouring cards in a list are spaced by half padding on each side.
    Card(
        modifier = modifier
            .fillMaxWidth()
            .padding(halfPadding()),
        shape = RoundedCornerShape(CornerSize(defaultRadius())),
        colors = CardColors(
            containerColor = colorResource(ColorRes.surface),
            contentColor = colorResource(ColorRes.textPrimary),
            disabledContentColor = colorResource(ColorRes.surface),
            disabledContainerColor = colorResource(ColorRes.surface),
        ),
        elevation = CardDefaults.cardElevation(defaultElevation = defaultElevation()),
    ) {
        Column(
            modifier = Modifier
        ) {
            ReportHeader(
                onReportClick = onClickReport,
                reports = reports,
            )
            Divider(color = colorResource(ColorRes.divider))
            // Modifier.align is available here because the widget sits in the Column's scope, and
            // it centres the entity horizontally within the card.
            ReportEntityWidget(
                modifier = Modifier.align(Alignment.CenterHorizontally),
                reports = reports,
            )
            // A null resolvedAt marks an open report, so it gets the action buttons. Once a
            // resolution time exists, the card shows only the header and entity. The buttons
            // receive just the report id rather than the whole model.
            if (reports.report.resolvedAt == null) {
                ReportResolutionButtons(
                    modifier = Modifier.padding(halfPadding()),
                    onClickReport = onClickReport,
                    reportId = reports.report.reportId
                )
            }
        }

    }
}
