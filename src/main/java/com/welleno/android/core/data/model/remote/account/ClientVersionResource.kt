/*
 * Holds the minimum and recommended versions as integers and a minimum OS version string, each
 * null when its JSON key is absent.
 */
package com.welleno.android.core.data.model.remote.account

import com.google.gson.annotations.SerializedName

data class ClientVersionResource(
    @SerializedName("minimum")
    val minimum: Int? = null,
    @SerializedName("recommended")
    val recommended: Int? = null,
    @SerializedName("minimum_os_version")
    val minimumOsVersion: String? = null)
