// Stand-in for spyglass's MentionSpan: marks a mention in text and draws it with its config's colours.
package mentions

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

class MentionSpan(
    val recipientItem: MentionData,
    private val spanConfig: MentionSpanConfig
) : ClickableSpan() {

    /** A tap selects the mention, a second tap deselects it. */
    var isSelected = false

    override fun onClick(widget: View) {
        isSelected = !isSelected
        widget.invalidate()
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.color = if (isSelected) spanConfig.selectedTextColor else spanConfig.textColor
        ds.bgColor = if (isSelected) spanConfig.selectedBackgroundColor else spanConfig.backgroundColor
        ds.isUnderlineText = false
    }
}
