/*
 * Holds a translation result; with no annotations, Gson matches JSON keys to these field names.
 */
package com.welleno.android.core.data.model.remote.translate

data class TranslateResponse(
    val hash: String,
    val text: String,
    val lang: String,
    val dir: String
)
