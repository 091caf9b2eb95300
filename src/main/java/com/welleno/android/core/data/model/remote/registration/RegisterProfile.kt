/*
 * Holds mutable, nullable profile fields, each mapped to a snake_case JSON key and defaulting to
 * null.
 */
package com.welleno.android.core.data.model.remote.registration

import com.google.gson.annotations.SerializedName

/**
 * With Gson's default settings, fields left null are omitted from the serialised JSON.
 */
data class RegisterProfile (
    @SerializedName("company_name") var companyName: String? = null,
    @SerializedName("first_name") var firstName: String? = null,
    @SerializedName("second_name") var secondName: String? = null,
    @SerializedName("password") var password: String? = null,
)
