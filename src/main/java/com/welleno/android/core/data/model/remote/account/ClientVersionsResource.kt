/*
 * Wraps the version data read from the JSON key "android", which is null when that key is missing.
 */
package com.welleno.android.core.data.model.remote.account

import com.google.gson.annotations.SerializedName

data class ClientVersionsResource(
    @SerializedName("android")
    val clientVersion: ClientVersionResource? = null)
