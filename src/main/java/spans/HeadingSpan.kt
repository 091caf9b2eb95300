package spans

import te.c_2

/** A heading line of the share box's editor, sized by its level (1 to 3). */
class HeadingSpan(theme: c_2, val size: Int) : markup.HeadingSpan(theme, size) {
    val level: Int get() = size
}
