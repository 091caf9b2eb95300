/*
 * Holds a message's card payload read by Gson from the pretext, cards, card and posttext keys,
 * with factories for empty and single-card instances.
 */
package com.welleno.android.core.data.model.entity.message

import com.google.gson.annotations.SerializedName

data class CardsData(
    @SerializedName("pretext")
    var preText: String? = null,
    @SerializedName("cards")
    var cards: List<Card>? = listOf(),
    @SerializedName("card")
    var card: Card? = null,
    @SerializedName("posttext")
    var postText: String? = null

) {

    companion object {

        fun empty(): CardsData {
            return CardsData()
        }

        /**
         * Sets only the single card field, so cards stays an empty list and both texts stay null.
         */
        fun withCard(card: Card): CardsData {
            return CardsData(card = card)
        }
    }
}
