/*
 * Shows two equally wide buttons in a row for resolving a report: the first closes it and the
 * second deletes it. Each click hands onClickReport a ReportResolved event with the given reportId
 * and the matching ReportResolution, and the caller handles the rest.
 */
package app.reports3

import app.feed.ColorRes
import app.feed.ReportTexts
import app.reports.ReportEvent
import app.reports4.ReportResolution
import app.ui.compose.ButtonCompose
import app.ui.compose.ButtonLabel
import app.ui.compose.UiConfig
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ButtonColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import extensions.buttonSpacing

/**
 * modifier applies to the whole row, not to the single buttons.
 */
@Composable
fun ReportResolutionButtons(
  modifier: Modifier = Modifier,
  onClickReport: (ReportEvent) -> Unit,
  reportId: String,
) {
  Row(modifier = modifier) {
    // Weight 1 on both buttons gives each half of the row's width, and the end padding from
    // buttonSpacing separates this button from its neighbour.
    ButtonCompose(
      modifier = Modifier
        .weight(1f)
        .padding(end = buttonSpacing()),
      label = ButtonLabel.TextLabel(stringResource(ReportTexts.closeReport)),
      config = UiConfig.of(LocalContext.current),
      colors = ButtonColors(
        containerColor = colorResource(ColorRes.closeButtonContainer),
        contentColor = colorResource(ColorRes.closeButtonContent),
        disabledContentColor = colorResource(ColorRes.buttonDisabledContent),
        disabledContainerColor = colorResource(ColorRes.closeButtonDisabledContainer),
      ),
      onClick = {
        onClickReport.invoke(
          ReportEvent.ReportResolved(
            reportId, ReportResolution.Closed
          )
        )
      }
    )
    
    // This button is last in the row, so it has no end padding. Its colours come from the delete
    // resources, but it shares the disabled content colour with the close button.
    ButtonCompose(
      modifier = Modifier
        .weight(1f),
      label = ButtonLabel.TextLabel(stringResource(ReportTexts.deleteReport)),
      config = UiConfig.of(LocalContext.current),
      colors = ButtonColors(
        containerColor = colorResource(ColorRes.deleteButtonContainer),
        contentColor = colorResource(ColorRes.deleteButtonContent),
        disabledContentColor = colorResource(ColorRes.buttonDisabledContent),
        disabledContainerColor = colorResource(ColorRes.deleteButtonDisabledContainer),
      ),
      onClick = {
        onClickReport.invoke(
          ReportEvent.ReportResolved(
            reportId, ReportResolution.Deleted
          )
        )
      }
    )
  }
}
