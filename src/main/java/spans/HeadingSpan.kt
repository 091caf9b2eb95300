package spans

import io.noties.markwon.core.MarkwonTheme

/** A heading line of the share box's editor, sized by its level (1 to 3). */
class HeadingSpan(theme: MarkwonTheme, val size: Int) : markup.HeadingSpan(theme, size) {
    val level: Int get() = size
}
