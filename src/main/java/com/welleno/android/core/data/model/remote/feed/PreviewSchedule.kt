/*
 * Gson model carrying send_at and archive_at as raw strings, each possibly absent.
 */
package com.welleno.android.core.data.model.remote.feed

import com.google.gson.annotations.SerializedName

data class PreviewSchedule(
    @SerializedName("send_at")
    var sendAt: String? = null,
    @SerializedName("archive_at")
    var archiveAt: String? = null
)
