/*
 * Holds a single nullable mobile number under the "phone_mobile" JSON key.
 */
package com.welleno.android.core.data.model.remote.user

import com.google.gson.annotations.SerializedName

data class UpdateUserResource(
    @SerializedName("phone_mobile") val phoneMobile: String? = null
)
