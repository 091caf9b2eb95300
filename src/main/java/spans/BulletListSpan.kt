package spans

import te.c_2
import ve.b_2

/** A bulleted list item of the composer's text; the bullet's shape follows [level]. */
class BulletListSpan(theme: c_2, val level: Int) : b_2(theme, level)
