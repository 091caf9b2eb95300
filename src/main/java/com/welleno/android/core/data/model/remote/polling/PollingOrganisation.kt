/*
 * Gson model wrapping a polling payload's "entity" object as an OrganisationResource; null when
 * the key is absent.
 */
package com.welleno.android.core.data.model.remote.polling

import com.google.gson.annotations.SerializedName
import com.welleno.android.core.data.model.remote.registration.OrganisationResource

data class PollingOrganisation(
    @SerializedName("entity")
    var entity: OrganisationResource? = null
)
