/*
 * Draws a header row for a report: an avatar or placeholder icon, a title with a relative time
 * beside it, a one-line subtitle and an optional trailing icon. ReportHeader picks a clickable or
 * plain Surface and hands off to reportHeaderContent, which builds the row from reportIcon,
 * reportTitle, the time text and reportSubtitleRow. The title and subtitle both branch on whether
 * resolvedAt is set. Unresolved reports show a count of user reports and the report types.
 * Resolved ones show the display name, a resolution icon and a status string chosen by
 * statusTextResId. All content is read from the ReportUiModel on each recomposition, with no state
 * kept between calls.
 */
package app.reports3

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.welleno.android.core.data.model.ui.reports.ReportUiModel
import com.welleno.android.core.ui.image.AvatarView
import app.feed.ColorRes
import app.feed.DrawableRes
import app.feed.ReportPlurals
import app.feed.ReportTexts
import app.reports.ReportEvent
import app.ui.compose.GenericIcon
import app.ui.style.TypographyTokens
import app.util.DateFormats.formatTimeAgo
import app.util.initials
import extensions.defaultPadding
import extensions.halfPadding
import extensions.smallerIconSize
import extensions.standardAvatarSize
import app.reports4.ReportResolution

@Composable
fun ReportHeader(
  onReportClick: ((ReportEvent) -> Unit)?,
  reports: ReportUiModel,
  vSpacing: Dp? = null,
  showStatus: Boolean = true,
  showCircleIcon: Boolean = false
) {
  // Without a click handler, showStatus is forced to false, so the trailing icon only ever appears
  // on clickable headers. Both branches keep the same test tag, so tests find the header either
  // way.
  if (onReportClick != null) {
    // A click emits ReportSelected with this report's id and nothing else from the model.
    Surface(onClick = { onReportClick(ReportEvent.ReportSelected(reports.report.reportId)) },
      modifier = Modifier.testTag("REPORT_HEADER"),
      color = colorResource(ColorRes.headerBackground)) {
      reportHeaderContent(vSpacing, reports, showStatus, showCircleIcon)
    }
  } else {
    Surface(modifier = Modifier.testTag("REPORT_HEADER"),
            color = colorResource(ColorRes.headerBackground)) {
      reportHeaderContent(vSpacing, reports, showStatus = false, showCircleIcon)
    }
  }
}

@Composable
private fun reportHeaderContent(
  vSpacing: Dp?,
  model: ReportUiModel,
  showStatus: Boolean,
  showCircleIcon: Boolean
) {
  // Despite their names, these are the row's start and end paddings. A given vSpacing replaces
  // both, and null falls back to defaultPadding for each.
  val imageSize = vSpacing ?: defaultPadding()
  val textSize = vSpacing ?: defaultPadding()

  Row(
    modifier = Modifier
        .fillMaxWidth()
        .padding(
          start = imageSize,
          end = textSize
        )
  ) {
    reportIcon(
      Modifier.align(Alignment.CenterVertically).size(standardAvatarSize()),
      model,
      showCircleIcon
    )
    Column(
      modifier = Modifier
          .fillMaxHeight()
          .weight(1f)
          .padding(start = defaultPadding(), top = defaultPadding(), bottom = defaultPadding())
    ) {
      Row {
        // The title takes all remaining width with weight 1f, so it ellipsizes rather than pushing
        // the time text out. Both texts align by baseline because they use different text styles.
        reportTitle(Modifier.weight(1f).alignByBaseline(), model)
        // Reported date next to the title
        val endPadding = if (showStatus) defaultPadding() else 0.dp
        val context = LocalContext.current
        // Only the first user report's time is shown. An empty userReports list yields null, which
        // is passed on to formatTimeAgo unchanged.
        val reportedAt = model.userReports.firstOrNull()?.reportedAt
        val formattedDateTime = formatTimeAgo(context, reportedAt)
        Text(
          formattedDateTime,
          modifier = Modifier.padding(end = endPadding).alignByBaseline(),
          color = colorResource(
            ColorRes.secondaryText
          ), style = TypographyTokens.displayMedium
        )
      }
      reportSubtitleRow(model)
    }
    if (showStatus) {
      Icon(
        painterResource(DrawableRes.trailingIcon),
        null,
        Modifier.align(Alignment.CenterVertically).size(smallerIconSize()),
        tint = colorResource(ColorRes.secondaryText)
      )
    }
  }
}

@Composable
private fun reportIcon(modifier: Modifier, model: ReportUiModel, showCircleIcon: Boolean) {
  if (showCircleIcon) {
    // update runs again on recomposition, refreshing the avatar with the photo id and initials
    // from resolvedDisplayName. onReset clears the view when Compose reuses it for another item.
    AndroidView(factory = { AvatarView(it) }, modifier, update = { avatarView ->
      avatarView.updateAvatar(
        model.report.resolvedProfilePhotoId,
        initials(model.report.resolvedDisplayName),
        null,
        null
      )

    }, onReset = {
          it.reset()
    })
  } else {
    GenericIcon(
        modifier,
        CircleShape,
        DrawableRes.reportPlaceholder,
        ColorRes.secondaryText
    )
  }
}

@Composable
private fun reportSubtitleRow(model: ReportUiModel) {
  // If report has a resolution, show the resolution
  if (model.report.resolvedAt != null) {
    Row {
      // Only Deleted and Closed have icons. Any other resolution shows no icon, and
      // statusTextResId also returns null for it, leaving an empty row.
      val resolutionIcon = when (model.report.resolution) {
        ReportResolution.Deleted -> DrawableRes.resolutionDeleted
        ReportResolution.Closed -> DrawableRes.resolutionClosed
        else -> null
      }
      resolutionIcon?.let {
        Icon(
          painterResource(it),
          null,
          Modifier
              .align(Alignment.CenterVertically)
              .size(smallerIconSize())
              .padding(end = halfPadding()),
          tint = colorResource(ColorRes.primaryText)
        )
      }

      // Add status text as needed
      statusTextResId(model)?.let {
        Text(
          LocalContext.current.getString(it), color = colorResource(
            ColorRes.primaryText
          ), overflow = TextOverflow.Ellipsis, maxLines = 1, style = TypographyTokens.headlineSmall
        )
      }
    }

  } else {
    // otherwise show the report types
    val summary = model.reportTypes(LocalContext.current)
    Text(
      summary,
      color = colorResource(ColorRes.primaryText),
      overflow = TextOverflow.Ellipsis,
      maxLines = 1,
      style = TypographyTokens.headlineSmall
    )
  }
}

@Composable
private fun reportTitle(modifier: Modifier, model: ReportUiModel) {
  // For example, 3 user reports passes 3 as both the plural quantity and the format argument. A
  // resolved report with no display name shows an empty title.
  val msg = if (model.report.resolvedAt == null) {
    pluralStringResource(
      ReportPlurals.userReportCount,
      model.userReports.size, model.userReports.size
    )
  } else {
    model.report.resolvedDisplayName ?: ""
  }
  Text(
    text = msg,
    color = colorResource(ColorRes.primaryText),
    style = TypographyTokens.displayMediumEmphasized,
    modifier = modifier,
    overflow = TextOverflow.Ellipsis,
    maxLines = 1
  )
}

/**
 * The message is checked before feedEventModel, so a model with both gets the message wording. A
 * model with neither gets null, and no status text is drawn.
 */
private fun statusTextResId(model: ReportUiModel): Int? {
  return when (model.report.resolution) {
    ReportResolution.Deleted -> {
      when {
        model.message != null -> ReportTexts.messageDeleted
        model.feedEventModel != null -> ReportTexts.feedEventDeleted
        else -> null
      }
    }
    ReportResolution.Closed -> {
      when {
        model.message != null -> ReportTexts.messageClosed
        model.feedEventModel != null -> ReportTexts.feedEventClosed
        else -> null
      }
    }
    else -> null
  }
}
