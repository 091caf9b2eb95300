/*
 * Builds a mention spannable for a conversation item by passing the mention text style to
 * getSpannableWithMentions; the click consumer defaults to null.
 */
package com.welleno.android.core.ui.feed

import android.content.Context
import android.text.Spannable
import com.welleno.android.core.data.model.ui.inbox.BasicConversationItem
import com.welleno.android.core.ui.UiStyleIds

fun BasicConversationItem.buildMentionSpannable(
    highlightColor: Int,
    context: Context,
    clickConsumer: ((String) -> Unit)? = null,
): Spannable? {
    return getSpannableWithMentions(highlightColor, context, UiStyleIds.mentionText, clickConsumer)
}
