package ui.handwriting

import androidx.compose.foundation.text.handwriting.a_2
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.node.LayoutModifierNode
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.offset

/**
 * A [StylusHandwritingNode] that measures its content with the handwriting padding added on each
 * side, reports the size without that padding and places the content offset by it.
 */
class HandwritingPaddingNode(
    handwritingEnabledProvider: () -> Boolean,
) : StylusHandwritingNode(handwritingEnabledProvider), LayoutModifierNode {

    override fun MeasureScope.measure(
        measurable: Measurable,
        constraints: Constraints,
    ): MeasureResult {
        val verticalPadding = a_2.b().roundToPx()
        val horizontalPadding = a_2.a().roundToPx()
        // Padding is added on both sides, so a horizontal padding of 8 px gives 16 px of extra
        // width.
        val paddedWidth = horizontalPadding * 2
        val paddedHeight = verticalPadding * 2

        // The constraints grow by the padding so the content can be measured that much larger.
        val placeable = measurable.measure(constraints.offset(paddedWidth, paddedHeight))
        // The reported size drops the padding again: 116 px measured becomes 100 px.
        val height = placeable.height - paddedHeight
        return layout(placeable.width - paddedWidth, height) {
            // The negative offset centers the content over the node, extending it past each edge
            // by the padding.
            placeable.place(-horizontalPadding, -verticalPadding)
        }
    }

    override fun q1(): Boolean = true
}
