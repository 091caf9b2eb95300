/*
 * Fills a card holder from a message whose additional data decodes to CardsData. The sections come
 * from the single card, or from the first entry of the card list when no single card is set. The
 * optional pre and post texts each show or collapse their own text view.
 */
package com.welleno.android.ui.conversation.delegates.binders

import android.view.View
import com.github.salomonbrys.kotson.fromJson
import com.welleno.android.core.data.model.entity.message.AdditionalData
import com.welleno.android.core.data.model.entity.message.CardsData
import com.welleno.android.core.data.model.ui.inbox.ConversationItem
import app.map.CardHolder

interface CardSectionsBinder : GsonProvider {

    fun bindCardSections(
        viewHolder: CardHolder,
        message: ConversationItem,
        useAltColor: Boolean
    ) {
        val data = AdditionalData(message.additionalData)
        val cards = data.data?.let { gson.fromJson<CardsData>(it) }

        if(cards == null) {
            return
        }

        // If neither card nor cards is set, or the list is empty, null is passed as the sections.
        viewHolder.cardView.setSections(
            (cards.card ?: cards.cards?.firstOrNull())?.sections,
            useAltColor
        )

        // Setting GONE on a missing text matters on reused holders, which could otherwise still
        // show an earlier message's text.
        if (cards.preText != null) {
            viewHolder.primaryText.text = cards.preText
            viewHolder.primaryText.visibility = View.VISIBLE
        } else {
            viewHolder.primaryText.visibility = View.GONE
        }

        if (cards.postText != null) {
            viewHolder.secondaryText.text = cards.postText
            viewHolder.secondaryText.visibility = View.VISIBLE
        } else {
            viewHolder.secondaryText.visibility = View.GONE
        }
    }
}
