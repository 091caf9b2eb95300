/*
 * Shows a ReportsSummary as a Compose BottomBanner inside a RecyclerView row. onCreateViewHolder
 * wraps a new ComposeView in ReportsViewHolder. Each bind then calls setContent with the summary
 * and the click callback, replacing the composition the view held before. The banner's subtitle is
 * a plural string picked by the summary's count, and tapping the banner calls onClickReports.
 */
package app.list.delegate

import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.recyclerview.widget.RecyclerView
import app.feed.BadgeStyle
import app.feed.ColorRes
import app.feed.ReportPlurals
import app.feed.ReportTexts
import app.ui.bottombanner.BottomBanner
import app.ui.bottombanner.BottomBannerModel
import com.welleno.android.core.data.model.ui.base.DiffItem
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import extensions.defaultRadius
import extensions.halfPadding
import tasks.ReportsSummary

/**
 * A Delegate to render a [ReportsSummary]
 */
class ReportsDelegate(private val onClickReports: () -> Unit) :
    AbsListItemAdapterDelegate<ReportsSummary, DiffItem, ReportsDelegate.ReportsViewHolder>() {

    override fun isForViewType(item: DiffItem, items: MutableList<DiffItem>, position: Int): Boolean =
        item is ReportsSummary

    override fun onBindViewHolder(item: ReportsSummary, holder: ReportsViewHolder, payloads: MutableList<Any>) {
        holder.bind(item, onClickReports)
    }

    override fun onCreateViewHolder(parent: ViewGroup): ReportsViewHolder {
        // Every holder owns its own ComposeView, so each row hosts a separate composition.
        val view = ComposeView(parent.context)
        return ReportsViewHolder(view)
    }

    class ReportsViewHolder(private val composeView: ComposeView) :
        RecyclerView.ViewHolder(composeView) {

        /**
         * setContent runs on each bind, so a recycled holder redraws with the new summary instead
         * of keeping the old one.
         */
        fun bind(reports: ReportsSummary, onClick: () -> Unit) = composeView.setContent {
            // Padding comes before clip, so the rounded corners clip the banner inside the
            // half-padding margin, not the margin itself.
            val modifier = Modifier
                .fillMaxWidth()
                .padding(halfPadding())
                .clip(RoundedCornerShape(CornerSize(defaultRadius())))
            // remember keyed on onClick keeps one lambda instance across recompositions while
            // onClick stays the same, and it builds a new one when onClick changes.
            val onClickLambda = remember(onClick) { { onClick() } }

            // The subtitle uses reports.count only to pick the plural form and passes
            // reports.label as the format argument. For example, count 1 selects the English "one"
            // form and count 3 the "other" form, and both are filled with label.
            BottomBanner(
                modifier = modifier,
                bannerModel = BottomBannerModel(
                    backgroundColor = ColorRes.g,
                    textRes = ReportTexts.a0,
                    textColorRes = ColorRes.q,
                    iconRes = BadgeStyle.l,
                    iconTintRes = ColorRes.q,
                    iconRightRes = BadgeStyle.e,
                    subtitle = LocalContext.current.resources
                        .getQuantityString(
                            ReportPlurals.d,
                            reports.count,
                            reports.label,
                        ),
                    subtitleColor = ColorRes.s,
                ),
                bannerClicked = onClickLambda,
            )
        }
    }
}
