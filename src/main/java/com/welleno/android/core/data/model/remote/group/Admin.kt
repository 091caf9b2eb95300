/*
 * Holds one Boolean admin flag read from the JSON key admin.
 */
package com.welleno.android.core.data.model.remote.group

import com.google.gson.annotations.SerializedName

data class Admin(
    @SerializedName("admin")
    val admin: Boolean,
)
