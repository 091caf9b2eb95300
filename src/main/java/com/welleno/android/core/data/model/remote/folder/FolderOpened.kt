package com.welleno.android.core.data.model.remote.folder

import com.google.gson.annotations.SerializedName

/**
 * One folder open for analytics: the folder id and when it was opened, as ISO text.
 */
data class FolderOpened(
    @SerializedName("id") val id: String,
    @SerializedName("seen_at") val seenAt: String
)
