// Stand-in for spyglass's MentionSpanConfig: the colours a mention span is drawn with.
package mentions

import android.graphics.Color

class MentionSpanConfig private constructor(
    val textColor: Int,
    val backgroundColor: Int,
    val selectedTextColor: Int,
    val selectedBackgroundColor: Int
) {

    class Builder {
        private var textColor = Color.BLACK
        private var backgroundColor = Color.TRANSPARENT
        private var selectedTextColor = Color.WHITE
        private var selectedBackgroundColor = Color.BLACK

        fun setTextColor(color: Int) = apply { textColor = color }

        fun setBackgroundColor(color: Int) = apply { backgroundColor = color }

        fun setSelectedTextColor(color: Int) = apply { selectedTextColor = color }

        fun setSelectedBackgroundColor(color: Int) = apply { selectedBackgroundColor = color }

        fun build() = MentionSpanConfig(textColor, backgroundColor, selectedTextColor, selectedBackgroundColor)
    }
}
