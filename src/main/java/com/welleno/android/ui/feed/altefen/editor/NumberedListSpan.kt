/*
 * Ordered-list span whose marker is the number plus ". ", e.g. 3 gives "3. ".
 */
package com.welleno.android.ui.feed.altefen.editor

import io.noties.markwon.core.MarkwonTheme
import io.noties.markwon.core.spans.OrderedListItemSpan

class NumberedListSpan(internal val number: Int, theme: MarkwonTheme) : OrderedListItemSpan(theme, "$number. ")
