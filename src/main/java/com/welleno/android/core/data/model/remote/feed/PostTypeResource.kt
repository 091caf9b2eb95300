/*
 * Gson-mapped post type, with a from function that turns the UI PostType back into this form. Id,
 * category, name, icon, color and isDefault are non-null here, while canPost defaults to false
 * when the object is built in Kotlin.
 */
package com.welleno.android.core.data.model.remote.feed

import com.google.gson.annotations.SerializedName
import com.welleno.android.core.data.model.ui.feed.PostType

data class PostTypeResource(
    @SerializedName("id")
    val id: String,
    @SerializedName("organisation_id")
    val organisationId: String?,
    @SerializedName("category")
    val category: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("icon")
    val icon: String,
    @SerializedName("color")
    val color: String,
    @SerializedName("is_default")
    val isDefault: Boolean,
    @SerializedName("deleted_at")
    val deletedAt: String? = null,
    @SerializedName("label")
    var label: String? = null,
    @SerializedName("placeholder")
    var placeholder: String? = null,
    @SerializedName("display_index")
    var displayIndex: Int? = null,
    @SerializedName("can_post")
    var canPost: Boolean? = false
) {
    companion object {
        /**
         * Null category, icon and color become empty strings to fit the non-null fields. deletedAt
         * is turned into text with toString, and in Kotlin a null value gives the string "null"
         * rather than a null field.
         */
        fun from(postType: PostType) = PostTypeResource(
            id = postType.id,
            organisationId = postType.organisationId,
            category = postType.category ?: "",
            name = postType.name,
            icon = postType.getIcon() ?: "",
            color = postType.color ?: "",
            isDefault = postType.isDefault,
            deletedAt = postType.deletedAt.toString(),
            label = postType.label,
            placeholder = postType.placeholder,
            displayIndex = postType.displayIndex,
            canPost = postType.canPost
        )
    }
}
