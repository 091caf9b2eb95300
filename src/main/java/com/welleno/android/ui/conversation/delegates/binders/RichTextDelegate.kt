/*
 * Fills a titled holder for two numeric message types from the message's RichData. Each branch
 * sets a title resource and builds HTML from the content, stripped of quotes, HTML-escaped and in
 * bold, placed next to localized phrases. The result is parsed with Html.fromHtml and passed to
 * setSpannedText. Any other type leaves the holder untouched.
 */
package com.welleno.android.ui.conversation.delegates.binders

import android.text.Html
import com.github.salomonbrys.kotson.fromJson
import com.welleno.android.core.data.model.entity.message.AdditionalData
import com.welleno.android.core.data.model.entity.message.RichData
import com.welleno.android.core.data.model.ui.inbox.ConversationItem
import resources.R
import app.map.TitleHolder

interface RichTextDelegate : ContextProvider, GsonProvider, LinkBinder {
  fun bindTitledRichText(viewHolder: TitleHolder, message: ConversationItem, type: Int) {
    val data = message.additionalData
      .let(::AdditionalData)
      .data
      ?.let { gson.fromJson<RichData>(it) }

    when (type) {
      544 -> {
        viewHolder.title.setText(R.string.email)

        // A null data is concatenated as empty text; the sender's content is escaped before it
        // is parsed as HTML.
        val spannable = context.getString(R.string.hey) + " <b>" + Html.escapeHtml(data?.stripQuotesFromContent() ?: "") + "</b> " +
          context.getString(R.string.wanna_send_a_reply)

        setSpannedText(viewHolder, Html.fromHtml(spannable))
      }

      // Same as above but without the greeting: the bold content comes first.
      543 -> {
        viewHolder.title.setText(R.string.contact_2)

        val spannable = "<b>" + Html.escapeHtml(data?.stripQuotesFromContent() ?: "") + "</b> " +
          context.getString(R.string.wants_you_to_create_contact)

        setSpannedText(viewHolder, Html.fromHtml(spannable))
      }
    }
  }
}
