package app.conversation

import com.welleno.android.core.data.local.convertor.DateTimeConverter
import com.welleno.android.core.data.model.entity.message.Highlight
import com.welleno.android.core.data.model.remote.conversation.HighlightResource

/**
 * A latest message's highlight, kept only as its highlightedAt timestamp string (the single
 * column the conversation row stores).
 */
data class Highlight2(val highlightedAt: String? = null) {

    companion object {
        fun fromResource(highlightResource: HighlightResource): Highlight2 = Highlight2(highlightResource.highlightedAt)

        fun fromHighlight(highlight: Highlight): Highlight2 = Highlight2(DateTimeConverter.dateToTimestamp(highlight.highlightedAt))
    }
}
