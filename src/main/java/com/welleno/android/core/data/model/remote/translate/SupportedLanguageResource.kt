/*
 * Holds one Gson-read language entry; the annotations bind native_name and the other JSON keys to
 * these fields.
 */
package com.welleno.android.core.data.model.remote.translate

import com.google.gson.annotations.SerializedName

data class SupportedLanguageResource(
    @SerializedName("name") val name: String,
    @SerializedName("native_name") val nativeName: String,
    @SerializedName("dir") val dir: String,
    @SerializedName("language") val language: String
)
