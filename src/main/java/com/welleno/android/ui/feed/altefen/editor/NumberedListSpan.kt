package com.welleno.android.ui.feed.altefen.editor

import te.c_2
import ve.i_2

/**
 * Marker text is the number, a period and a space; 3 gives "3. ".
 */
class NumberedListSpan(internal val number: Int, theme: c_2) : i_2(theme, "$number. ")
