/*
 * Wraps a feed item's creator and optional alias and derives display fields from them, with alias
 * values taking precedence over creator values. Entity-type strings decide whether the item counts
 * as an alias, recipe or user, and these checks also steer which avatar is chosen.
 */
package com.welleno.android.core.data.model.entity.feed

import com.google.gson.annotations.SerializedName
import com.welleno.android.core.data.model.remote.base.LightweightCreatorResource
import com.welleno.android.core.data.model.remote.feed.AliasCreatorResource
import com.welleno.android.core.data.model.remote.feed.FeedCreatorMetaDataResource
import util.StringUtils

data class CreatorMetaData(
    @SerializedName("creator")
    var creator: LightweightCreatorResource? = null,
    @SerializedName("alias")
    var alias: AliasCreatorResource? = null,
) {

    /**
     * Falls back to an empty string, so despite the nullable type this never returns null.
     */
    val id: String?
        get() = alias?.id ?: creator?.id ?: ""

    val title: String?
        get() = alias?.title ?: creator?.displayName ?: ""

    /**
     * Pairs the job title with the department name, using the company name only when the
     * department name is null.
     */
    val subtitle: String?
        get() = alias?.subtitle ?: StringUtils.joinNonEmpty(creator?.jobTitle, creator?.departmentName ?: creator?.companyName)

    val pronounName: String?
        get() = creator?.pronouns?.name

    val avatar: String?
        get() = when {
            isAlias -> alias?.profilePhotoId
            creator?.profilePhotoId != null -> creator?.profilePhotoId
            creator?.iconUrl != null -> creator?.iconUrl

            // The provider photo is used only for non-recipe creators, so a recipe with only this
            // photo gets null.
            creator?.providerProfilePhotoId != null && !isRecipe -> {
                creator?.providerProfilePhotoId
            }
            else -> null
        }

    val isAlias: Boolean
        get() = alias?.entityType == "alias"

    val isRecipe: Boolean
        get() = creator?.entityType == "recipe"

    val isUser: Boolean
        get() = creator?.entityType == "user"

    companion object {

        fun fromResource(resource: FeedCreatorMetaDataResource?): CreatorMetaData? {
            return resource?.let { CreatorMetaData(resource.creator, resource.alias) }
        }
    }
}
