/*
 * Shows a message whose additional data carries a timeline as a card of buttons. bindCards hides
 * the holder's primary and secondary text and hands the sections from loadCards to the card view,
 * marked as button sections. loadCards decodes the additional data as RichData, then decodes its
 * content as TimelineData. From that it builds one Card: a header section followed by an events
 * section.
 */
package com.welleno.android.ui.conversation.delegates.binders

import android.view.View
import com.github.salomonbrys.kotson.fromJson
import com.google.gson.JsonElement
import com.welleno.android.core.data.model.entity.message.AdditionalData
import com.welleno.android.core.data.model.entity.message.Card
import com.welleno.android.core.data.model.entity.message.CardsData
import com.welleno.android.core.data.model.entity.message.RichData
import com.welleno.android.core.data.model.entity.message.Section
import com.welleno.android.core.data.model.entity.message.TimelineData
import com.welleno.android.core.data.model.entity.message.fromTimelineEvents
import com.welleno.android.core.data.model.entity.message.fromTimelineHeader
import com.welleno.android.core.data.model.ui.inbox.ConversationItem
import app.map.CardHolder

interface CardsDelegate : LinkBinder, GsonProvider {
  fun bindCards(viewHolder: CardHolder, message: ConversationItem) {
    val cards = loadCards(message)

    viewHolder.primaryText.visibility = View.GONE
    viewHolder.secondaryText.visibility = View.GONE

    viewHolder.cardView.setSections(cards?.card?.sections, isButtonSection = true)
  }

  private fun loadCards(message: ConversationItem): CardsData? {
    return message
      .let { ConversationItem -> ConversationItem.additionalData }
      .let(::AdditionalData)
      .let { AdditionalData -> AdditionalData.data }
      ?.let { data -> gson.fromJson<RichData>(data) }
      // Only the Timeline JSON structure is supported
      ?.let { richData -> richData.content }
      ?.let<JsonElement, TimelineData> { content ->
        gson.fromJson<TimelineData>(content)
      }
      ?.let { timeline ->
        val headerSection = Section.fromTimelineHeader(timeline)
        // This return leaves loadCards itself, so the empty fallback below covers only a null from
        // an earlier step. A timeline whose events are null makes loadCards return null, and
        // bindCards then passes null sections.
        return timeline.events?.run {
          val eventsSection = Section.fromTimelineEvents(this)

          CardsData.withCard(Card(listOf(headerSection, eventsSection)))
        }
      } ?: CardsData.empty()
  }
}
