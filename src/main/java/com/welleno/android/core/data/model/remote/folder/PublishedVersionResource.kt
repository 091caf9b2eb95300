package com.welleno.android.core.data.model.remote.folder

import com.google.gson.annotations.SerializedName

/**
 * The published version of a hub page.
 */
data class PublishedVersionResource(
    @SerializedName("version_id") val versionId: String? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("creator_id") val creatorId: String? = null,
    @SerializedName("author_id") val authorId: String? = null,
    @SerializedName("featured_image_id") val featuredImageId: String? = null,
    @SerializedName("created_at") val createdAt: String? = null,
    @SerializedName("updated_at") val updatedAt: String? = null,
    @SerializedName("published_at") val publishedAt: String? = null,
    @SerializedName("page_body_id") val pageBodyId: String? = null
)
