/*
 * Carries an optional QuoteData as AdditionalData, read from the JSON key quote.
 */
package com.welleno.android.core.data.model.remote.message

import com.google.gson.annotations.SerializedName
import com.welleno.android.core.data.model.entity.message.QuoteData

data class QuoteAdditionalData(
        @SerializedName("quote")
        var quote: QuoteData? = null
): AdditionalData {
    companion object {
        /**
         * Same string as the quote field's serialized key.
         */
        const val QUOTE = "quote"
    }
}
