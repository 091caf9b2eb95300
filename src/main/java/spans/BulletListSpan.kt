package spans

import io.noties.markwon.core.MarkwonTheme
import io.noties.markwon.core.spans.BulletListItemSpan

/** A bulleted list item of the composer's text; the bullet's shape follows [level]. */
class BulletListSpan(theme: MarkwonTheme, val level: Int) : BulletListItemSpan(theme, level)
