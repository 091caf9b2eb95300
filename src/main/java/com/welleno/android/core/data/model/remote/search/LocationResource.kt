/*
 * Gson reads a location from search JSON by its snake_case keys; only id is non-null, and name and
 * organisation id may be null.
 */
package com.welleno.android.core.data.model.remote.search

import com.google.gson.annotations.SerializedName

data class LocationResource(
    @SerializedName("id") val id: String,
    @SerializedName("name") val name: String? = null,
    @SerializedName("organisation_id") val organisationId: String? = null
)
