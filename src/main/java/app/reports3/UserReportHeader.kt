/*
 * Draws the header of a user report. The avatar sits on the left, next to a column holding the
 * display name and a relative time on a shared baseline, with the localized report reason below
 * them. An optional description box and a closing divider follow. The avatar is an Android view
 * hosted through AndroidView and refreshed from the report on each update. Missing values are
 * handled per field: a null name shows as empty text, and a null reason or an empty description
 * leaves its element out.
 */
package app.reports3

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Divider
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.viewinterop.AndroidView
import app.feed.ColorRes
import app.util.DateFormats.formatTimeAgo
import app.ui.style.TypographyTokens
import com.welleno.android.core.data.model.remote.report.ReportReason
import com.welleno.android.core.data.model.ui.reports.UserReport
import com.welleno.android.core.ui.image.AvatarView
import extensions.defaultPadding
import extensions.defaultRadius
import extensions.halfPadding
import extensions.sixPadding
import extensions.standardAvatarSize

/**
 * The horizontal padding is on the outer column, so the avatar row, the description box and the
 * divider all share the same side inset.
 */
@Composable
fun UserReportHeader(
    modifier: Modifier,
    report: UserReport
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(start = defaultPadding(), end = defaultPadding()),
    ) {
        Row {
            // The avatar has a fixed width and is centred vertically against the text column
            // beside it. That column takes all remaining width through weight(1f).
            UserReportIcon(
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .width(standardAvatarSize()),
                report = report
            )
            Column(
                Modifier
                    .weight(1f)
                    .padding(start = sixPadding(), top = sixPadding(), bottom = sixPadding())
            ) {
                Row {
                    // The title takes weight(1f) so a long name is ellipsized instead of pushing
                    // the timestamp out. Both texts align by baseline, so titleLarge and
                    // displayMedium text sit on one line.
                    UserReportTitle(
                        modifier = Modifier
                            .weight(1f)
                            .alignByBaseline(),
                        report = report
                    )
                    // The relative time is computed during composition, so it only changes when
                    // this composable recomposes.
                    Text(
                        modifier = Modifier
                            .padding(end = sixPadding())
                            .alignByBaseline(),
                        text = formatTimeAgo(LocalContext.current, report.reportedAt),
                        color = colorResource(ColorRes.textSecondary),
                        style = TypographyTokens.displayMedium,
                    )
                }
                UserReportSubtitleRow(report = report)
            }
        }
        // Optional free-text description shown in a tinted box
        val description = report.description
        // Copying the description into a local val lets the compiler treat it as non-null after
        // the check. Both null and empty strings skip the tinted box.
        if (!description.isNullOrEmpty()) {
            Surface(
                modifier = Modifier.fillMaxWidth(),
                color = colorResource(ColorRes.surfaceSecondary),
                shape = RoundedCornerShape(defaultRadius()),
            ) {
                Text(
                    text = description,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(halfPadding()),
                    color = colorResource(ColorRes.textPrimary),
                    style = TypographyTokens.bodyLarge,
                )
            }
        }
        // The divider is always drawn. Its top half padding separates it from the description box
        // or, when there is none, from the avatar row.
        Divider(
            modifier = Modifier.padding(top = halfPadding()),
            color = colorResource(ColorRes.divider)
        )
    }
}

@Composable
private fun UserReportIcon(
    modifier: Modifier,
    report: UserReport
) {
    // The factory creates the AvatarView once. Update pushes the photo id and initials each time
    // it runs, passing null for the last two arguments. Supplying onReset lets Compose reuse the
    // view, calling reset before it is bound again.
    AndroidView(
        factory = { context ->
            AvatarView(context)
        },
        modifier = modifier,
        onReset = { it.reset() },
        update = {
            it.updateAvatar(
                report.userProfilePhotoId,
                report.userInitials,
                null,
                null
            )
        }
    )
}

@Composable
private fun UserReportSubtitleRow(report: UserReport) {
    val context = LocalContext.current
    val reportReason: String? = report.reportReason
    // When there is no reason, the composable emits nothing. Otherwise the raw string is mapped
    // through ReportReason.from to a string resource, shown on one ellipsized line.
    if (reportReason != null) {
        Text(
            text = context.getString(ReportReason.from(reportReason).reasonString()),
            color = colorResource(ColorRes.textSecondary),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = TypographyTokens.bodyLarge,
        )
    }
}

@Composable
private fun UserReportTitle(
    modifier: Modifier,
    report: UserReport
) {

    // A null display name becomes an empty string, so the title row keeps its layout and the
    // timestamp stays at the end.
    Text(
        text = report.userDisplayName ?: "",
        modifier = modifier,
        color = colorResource(ColorRes.textPrimary),
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = TypographyTokens.titleLarge,
    )
}
