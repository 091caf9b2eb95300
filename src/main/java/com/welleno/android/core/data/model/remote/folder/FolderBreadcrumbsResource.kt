package com.welleno.android.core.data.model.remote.folder

import com.google.gson.annotations.SerializedName

/**
 * One ancestor on a folder's path.
 */
data class FolderBreadcrumbsResource(
    @SerializedName("id") val id: String? = null,
    @SerializedName("name") val name: String? = null
)
