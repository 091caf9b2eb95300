/*
 * Holds one section of a connected service's search results as Card items, keyed by section_key
 * and an external account id; results is a var, and hasMore flags further pages.
 */
package com.welleno.android.core.data.model.remote.search

import com.google.gson.annotations.SerializedName
import com.welleno.android.core.data.model.entity.message.Card

data class ConnectedServicesSection(
    @SerializedName("section_name") val sectionName: String? = null,
    @SerializedName("section_key") val sectionKey: String? = null,
    @SerializedName("external_account_id") val externalAccountId: String? = null,
    @SerializedName("results") var results: List<Card>? = emptyList(),
    @SerializedName("hasMore") val hasMore: Boolean? = null,
)
