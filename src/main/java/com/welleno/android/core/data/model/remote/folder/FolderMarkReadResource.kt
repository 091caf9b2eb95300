/*
 * Carries the read_at time, as text, for marking a folder read.
 */
package com.welleno.android.core.data.model.remote.folder

import com.google.gson.annotations.SerializedName

data class FolderMarkReadResource(
    @SerializedName("read_at") val readAt: String
)
