/*
 * Sealed family of feed sender search results, with one data class per entity kind. Each class
 * keeps its own entity_type string, which FeedSenderDeserializer reads to choose the subclass when
 * parsing.
 */
package com.welleno.android.core.data.model.remote.search

import com.google.gson.annotations.SerializedName

sealed class FeedSenderResource {

    /**
     * User sender: id and entity_type are non-null constructor parameters, while the name, photo,
     * company and job fields default to null.
     */
    data class FeedSenderUserSearchItem(
        @SerializedName("id")
        var id: String,
        @SerializedName("entity_type")
        var entityType: String,
        @SerializedName("display_name")
        var displayName: String? = null,
        @SerializedName("profile_photo_id")
        var profilePhotoId: String? = null,
        @SerializedName("first_name")
        var firstName: String? = null,
        @SerializedName("second_name")
        var secondName: String? = null,
        @SerializedName("initials")
        var initials: String? = null,
        @SerializedName("company_name")
        var companyName: String? = null,
        @SerializedName("job_title")
        var jobTitle: String? = null,
        @SerializedName("department")
        var department: String? = null
    ) : FeedSenderResource()

    /**
     * Alias sender: carries a nullable title and subtitle in place of a user's name and job
     * fields.
     */
    data class FeedSenderAliasSearchItem(
        @SerializedName("id")
        var id: String,
        @SerializedName("entity_type")
        var entityType: String,
        @SerializedName("display_name")
        var displayName: String? = null,
        @SerializedName("profile_photo_id")
        var profilePhotoId: String? = null,
        @SerializedName("title")
        var title: String? = null,
        @SerializedName("subtitle")
        var subtitle: String? = null
    ) : FeedSenderResource()


}
