/*
 * Batches several FolderOpened entries under the folders key in one body.
 */
package com.welleno.android.core.data.model.remote.folder

import com.google.gson.annotations.SerializedName

data class FoldersSeenResource(
    @SerializedName("folders") val folders: List<FolderOpened>
)
