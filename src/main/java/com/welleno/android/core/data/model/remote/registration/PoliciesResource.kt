/*
 * Holds the JSON policies array and turns each entry into a PolicyItem for the UI layer.
 */
package com.welleno.android.core.data.model.remote.registration

import com.google.gson.annotations.SerializedName
import com.welleno.android.core.data.model.ui.registration.PolicyItem

data class PoliciesResource(
    @SerializedName("policies")
    val policies: List<PolicyResource>,
) {
    /**
     * Keeps the entries' order and count, and an empty list gives an empty result.
     */
    fun toPolicies(): List<PolicyItem> {
        return policies.map { PolicyItem(it.name, it.url) }
    }
}
