/*
 * Shows a heads-or-tails result carried in a message. The additional data is decoded as RichData.
 * The escaped content, the found string and the heads or tails string are combined into styled
 * text, which goes to the holder through setSpannedText. The holder also gets the flipped title
 * and the matching icon.
 */
package com.welleno.android.ui.conversation.delegates.binders

import android.text.Html
import com.github.salomonbrys.kotson.fromJson
import com.welleno.android.core.data.model.entity.message.AdditionalData
import com.welleno.android.core.data.model.entity.message.RichData
import com.welleno.android.core.data.model.ui.inbox.ConversationItem
import resources.R
import app.map.TitleIconHolder

interface HtmlRichBinder : LinkBinder, ContextProvider, GsonProvider {

    fun bindRichText(
        viewHolder: TitleIconHolder,
        message: ConversationItem
    ) {
        val data = AdditionalData(message.additionalData)
        val richData = data.data?.let { gson.fromJson<RichData>(it) }

        // The content is HTML-escaped before it is wrapped, so markup inside the message shows as
        // plain text and only the bold tags added here take effect. With no data, nothing is set
        // and the holder keeps its previous text, title and icon.
        richData?.let {
            // For escaped content X with isHeads true this builds "<b>X</b> " + found + "<b> " + heads +
            // "</b>", then parses it to a Spanned.
            val result = Html.fromHtml(
                "<b>" + Html.escapeHtml(it.stripQuotesFromContent() ?: "") + "</b> " +
                        context.getString(R.string.found) + "<b> " +
                        (if (it.isHeads()) context.getString(R.string.heads) else context.getString(
                            R.string.tails
                        )) + "</b>"
            )

            setSpannedText(viewHolder, result)

            viewHolder.title.setText(R.string.flipped)
            // isHeads is read again to pick the drawable, so the icon always matches the word
            // chosen above.
            viewHolder.icon.setImageResource(if (it.isHeads()) R.drawable.heads else R.drawable.tails)
        }
    }
}
