package com.welleno.android.core.data.model.remote

import com.google.gson.annotations.SerializedName

/**
 * The server's response envelope: the payload in data, paging details in meta, and an error code
 * when the call failed.
 */
data class ApiResource<T>(
    @SerializedName("data")
    val data: T,

    @SerializedName("meta")
    val meta: MetaResource = MetaResource(),

    @SerializedName("code")
    val code: String? = null
)
