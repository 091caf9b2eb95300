/*
 * Groups one connected service's search results into sections; sections is a var, so callers can
 * swap the list after decoding.
 */
package com.welleno.android.core.data.model.remote.search

import com.google.gson.annotations.SerializedName

data class ConnectedServicesResourceContainer(
    @SerializedName("service_name") val serviceName: String? = null,
    @SerializedName("service_id") val serviceId: String? = null,
    @SerializedName("sections") var sections: List<ConnectedServicesSection>? = emptyList(),
)
