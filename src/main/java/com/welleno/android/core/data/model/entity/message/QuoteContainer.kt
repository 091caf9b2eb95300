/*
 * Wraps an optional quote that Gson reads from the "quote" JSON key.
 */
package com.welleno.android.core.data.model.entity.message

import com.google.gson.annotations.SerializedName

data class QuoteContainer(
    @SerializedName("quote") var quote: QuoteData? = null
)
