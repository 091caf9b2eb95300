/*
 * Draws a full-width "view full" button with a divider under it for each ReportViewFullItem. A
 * click is turned into a ReportTarget and passed to the callback given to the delegate's
 * constructor. The adapter routes items here by type, and onBindViewHolder hands the item's report
 * and that callback to the holder, whose bind composes the button. On click, handleReportClick
 * picks the destination from the report's message, story and event ids; when none of them applies,
 * the callback is never called.
 */
package reports.delegates

import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.recyclerview.widget.RecyclerView
import app.feed.ColorRes
import app.feed.ReportTexts
import app.reports2.ReportViewFullItem
import app.ui.compose.ButtonCompose
import app.ui.compose.ButtonLabel
import app.ui.compose.UiConfig
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import com.welleno.android.core.data.model.ui.base.DiffItem
import com.welleno.android.core.data.model.ui.reports.ReportUiModel
import extensions.defaultPadding
import androidx.compose.material3.ButtonColors
import app.reports.ReportTarget

/**
 * onClickViewFull is shared by every holder this delegate binds and receives whichever target the
 * click resolves to.
 */
class ReportViewFullDelegate(private val onClickViewFull: (ReportTarget) -> Unit) :
    AbsListItemAdapterDelegate<ReportViewFullItem, DiffItem, ReportViewFullDelegate.ReportViewHolder>() {

    override fun isForViewType(
        item: DiffItem,
        items: MutableList<DiffItem>,
        position: Int
    ): Boolean {
        return item is ReportViewFullItem
    }

    class ReportViewHolder(private val composeView: ComposeView) :
        RecyclerView.ViewHolder(composeView) {
        fun bind(reports: ReportUiModel, onClick: (ReportTarget) -> Unit) {
            // Keeps the button and divider from being clipped at the view's padding.
            composeView.clipToPadding = false
            composeView.setContent {
                // The click lambda is remembered with the report and callback as keys.
                // Recompositions reuse the same instance while both stay the same, and binding a
                // different report creates a new one.
                val onButtonClick =
                    remember(reports, onClick) { { handleReportClick(reports, onClick) } }

                Column(
                    modifier = Modifier.background(colorResource(ColorRes.background)),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The top padding is zero, so the button sits flush with the row's top edge,
                    // with default padding on the other three sides.
                    ButtonCompose(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(
                                start = defaultPadding(),
                                top = 0.dp,
                                end = defaultPadding(),
                                bottom = defaultPadding()
                            ),
                        onClick = onButtonClick,
                        colors = ButtonColors(
                            containerColor = colorResource(id = ColorRes.buttonContainer),
                            contentColor = colorResource(id = ColorRes.buttonContent),
                            disabledContainerColor = colorResource(id = ColorRes.buttonDisabledContainer),
                            disabledContentColor = colorResource(id = ColorRes.buttonDisabledContent)
                        ),
                        label = ButtonLabel.TextLabel(label = stringResource(ReportTexts.viewFullLabel)),
                        config = UiConfig.of(LocalContext.current),
                    )
                    // A full-width divider separates the button from whatever row follows.
                    HorizontalDivider(
                        modifier = Modifier.fillMaxWidth(),
                        color = colorResource(ColorRes.divider)
                    )
                }
            }
        }

        // Opens the comment if there is one, else the story, else the feed post.
        private fun handleReportClick(model: ReportUiModel, onClick: (ReportTarget) -> Unit) {
            // The feed event's id takes precedence; the report's own eventId is used only when
            // feedEventModel or its eventId is null.
            val eventId = model.feedEventModel?.eventId ?: model.eventId
            val target = when {
                // A comment target needs both a message id and an event id. For example, a message
                // id m1 with feedEventModel null and eventId e1 gives Comment(eventId = e1,
                // messageId = m1). With a message id but no event id, the FeedPost branch also
                // fails, so only a story can still match.
                model.message?.id != null && eventId != null ->
                    ReportTarget.Comment(
                        eventId = eventId,
                        messageId = model.message!!.id
                    )


                // A story wins over a feed post even when an event id is present.
                model.story != null -> ReportTarget.Story(story = model.story!!)
                eventId != null -> ReportTarget.FeedPost(eventId)
                else -> null
            }
            // When there is no message with an event, no story and no event id, target is null and
            // the click does nothing.
            target?.let { onClick(it) }
        }


    }

    override fun onCreateViewHolder(parent: ViewGroup): ReportViewHolder {
        return ReportViewHolder(ComposeView(parent.context))
    }

    override fun onBindViewHolder(
        item: ReportViewFullItem,
        holder: ReportViewHolder,
        payloads: MutableList<Any>,
    ) {
        // Every holder receives the same callback instance; payloads are ignored, so each bind
        // recomposes the button.
        holder.bind(item.report, onClickViewFull)
    }
}
