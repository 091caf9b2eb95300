/*
 * Gson maps a content policy: a biometrics_enforced flag and a nested min_os object holding an
 * android version string.
 */
package com.welleno.android.core.data.model.remote.registration

import com.google.gson.annotations.SerializedName

data class ContentPolicyResource(

    @SerializedName("biometrics_enforced")
    var biometricsEnforced: Boolean? = null,

    @SerializedName("min_os")
    var minOs: MinOsResource? = null
) {
    data class MinOsResource(
        @SerializedName("android")
        var android: String? = null
    )
}
