/*
 * Holds one match's field name and start and end positions, read from the field, start and end
 * keys.
 */
package com.welleno.android.core.data.model.ui.search

import com.google.gson.annotations.SerializedName

data class MatchResource(
    @SerializedName("field")
    val field: String? = null,
    @SerializedName("start")
    val start: Int? = 0,
    @SerializedName("end")
    val end: Int? = 0
)
