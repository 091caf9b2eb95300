package app.questions.adapter

import app.feed.BadgeStyle
import app.feed.ColorRes
import app.feed.ReportTexts
import app.survey.ui2.SurveyListItem
import com.welleno.android.core.data.model.ui.base.DiffItem
import com.welleno.android.core.ui.Button
import ui.buttons.BaseButtonAdapter

/**
 * Shows the separator item as a Tertiary [Button] with the packed icon.
 */
class PackedIconButtonAdapter: BaseButtonAdapter<SurveyListItem.Separator>() {
    override fun onBindViewHolder(
        item: SurveyListItem.Separator,
        holder: BaseButtonAdapter.ButtonHolder,
        payloads: List<Any>
    ) {
        // Label, icon and style are fixed, and nothing is read from the Separator item.
        holder.button.setText(ReportTexts.packedIconLabel)
        holder.button.setIconTinted(BadgeStyle.packedIcon, ColorRes.packedIconColor)
        holder.button.setStyle(Button.ButtonStyle.TertiaryWithPackedIcon)

    }

    override fun isForViewType(
        item: DiffItem,
        items: List<DiffItem>,
        position: Int
    ): Boolean {
        // Every Separator is claimed, so all separators render as the same packed-icon button.
        return item is SurveyListItem.Separator
    }
}

// The button's name for applying one of its styles.
private fun Button.setStyle(style: Button.ButtonStyle) = applyStyle(style)
