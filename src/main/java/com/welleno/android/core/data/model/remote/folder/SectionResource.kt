package com.welleno.android.core.data.model.remote.folder

import com.google.gson.annotations.SerializedName
import option.Maybe

/**
 * A hub section and, on the root listing, the folders in it.
 */
data class SectionResource(
    @SerializedName("id") val id: Maybe<String> = Maybe.None(),
    @SerializedName("name") val name: Maybe<String> = Maybe.None(),
    @SerializedName("display_index") val displayIndex: Maybe<Int> = Maybe.None(),
    @SerializedName("created_at") val createdAt: Maybe<String> = Maybe.None(),
    @SerializedName("updated_at") val updatedAt: Maybe<String> = Maybe.None(),
    @SerializedName("folders") val folders: Maybe<List<FolderResource>> = Maybe.None()
)
