/*
 * Carries only an organisation name, serialised under the JSON key organisation_name.
 */
package com.welleno.android.core.data.model.remote.registration

import com.google.gson.annotations.SerializedName

data class RegisterOrganisation(
    @SerializedName("organisation_name")
    var organization: String
)
