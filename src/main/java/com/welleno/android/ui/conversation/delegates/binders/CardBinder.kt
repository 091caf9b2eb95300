/*
 * Renders a card message by parsing the message's additional-data JSON with the binder's Gson into
 * CardData, then filling the holder's title, subtitle and photo from the card's first section.
 * CardHelper takes the binder as an argument. Once the card fields are set, it passes the holder
 * on to the binder's bind. Click wiring is separate and goes through bindItem to bindClicks.
 */
package com.welleno.android.ui.conversation.delegates.binders

import android.text.TextUtils
import com.github.salomonbrys.kotson.fromJson
import com.welleno.android.core.data.model.entity.message.AdditionalData
import com.welleno.android.core.data.model.entity.message.CardData
import com.welleno.android.core.data.model.ui.inbox.ConversationItem
import com.welleno.android.ui.conversation.ConversationClick
import app.map.DisposableHolder
import app.map.PhotoHolder
import extensions.setVisible

interface CardBinder : ContextProvider, BinderFactoryHost<ConversationClick>, ClickBinder, GsonProvider {


    object CardHelper {
        fun bindCard(binder: CardBinder, viewHolder: PhotoHolder, message: ConversationItem) {
            val additionalData = message.additionalData
            val data = AdditionalData(additionalData)

            // A null data payload skips parsing, so section is null and every field below falls
            // back to empty text or a cleared image.
            val cardData = data.data?.let { binder.gson.fromJson<CardData>(it) }
            // Only the first section of the card is shown
            val section = cardData?.card?.sections?.firstOrNull()

            viewHolder.title.text = if (TextUtils.isEmpty(section?.title)) "" else section?.title?.trim()

            // A subtitle that is null, empty or only whitespace is hidden, and whitespace is
            // trimmed to an empty string.
            viewHolder.subtitle.setVisible(!section?.subtitle.isNullOrBlank())
            viewHolder.subtitle.text = if (TextUtils.isEmpty(section?.subtitle)) "" else section?.subtitle?.trim()


            val imageUrl = section?.imageUrl
            if (imageUrl != null) {
                viewHolder.photo.getImageHolder().load(imageUrl)
            } else {
                viewHolder.photo.getImageHolder().loadDrawable(null)
            }

            binder.bind(viewHolder, message)
        }

        fun bindItem(binder: CardBinder, view: DisposableHolder, conversationItem: ConversationItem) {
            binder.bindClicks(view, conversationItem)
        }
    }
}
