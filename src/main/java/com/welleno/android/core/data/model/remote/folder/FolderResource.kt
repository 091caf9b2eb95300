package com.welleno.android.core.data.model.remote.folder

import com.google.gson.annotations.SerializedName
import option.Maybe

/**
 * A folder as the server sends it. Every field but id is a Maybe, so a partial update (a polling
 * event) can tell a missing key from a null value; entityType says which kind it is.
 */
data class FolderResource(
    @SerializedName("id") val id: String,
    @SerializedName("entity_type") val entityType: Maybe<String> = Maybe.None(),
    @SerializedName("name") val name: Maybe<String> = Maybe.None(),
    @SerializedName("is_folder") val isFolder: Maybe<Boolean> = Maybe.None(),
    @SerializedName("group_ids") val groupIds: Maybe<List<String>> = Maybe.None(),
    @SerializedName("created_at") val createdAt: Maybe<String> = Maybe.None(),
    @SerializedName("updated_at") val updatedAt: Maybe<String> = Maybe.None(),
    @SerializedName("deleted_at") val deletedAt: Maybe<String> = Maybe.None(),
    @SerializedName("parent_id") val parentId: Maybe<String> = Maybe.None(),
    @SerializedName("profile_photo_id") val profilePhotoId: Maybe<String> = Maybe.None(),
    @SerializedName("group_name") val groupName: Maybe<String> = Maybe.None(),
    @SerializedName("creator_name") val creatorName: Maybe<String> = Maybe.None(),
    @SerializedName("creator_id") val creatorId: Maybe<String> = Maybe.None(),
    @SerializedName("organisation_id") val organisationId: Maybe<String> = Maybe.None(),
    @SerializedName("saml_config_id") val samlConfigId: Maybe<String> = Maybe.None(),
    @SerializedName("section_id") val sectionId: Maybe<String> = Maybe.None(),
    @SerializedName("quick_link_order") val quickLinkOrder: Maybe<Int> = Maybe.None(),
    @SerializedName("is_quick_link") val isQuickLink: Maybe<Boolean> = Maybe.None(),
    @SerializedName("breadcrumbs") val breadcrumbs: Maybe<List<FolderBreadcrumbsResource>?> = Maybe.None(),
    @SerializedName("content") val content: Maybe<FolderContentResource?> = Maybe.None(),
    @SerializedName("default_child_content") val defaultChildContent: Maybe<FolderContentResource?> = Maybe.None(),
    @SerializedName("mandatory_read") val mandatoryRead: Maybe<MandatoryReadStateResource?> = Maybe.None(),
    @SerializedName("user_mandatory_read_state") val userMandatoryReadState: Maybe<MandatoryReadUserStateResource?> = Maybe.None(),
    @SerializedName("service_metadata") val serviceMetadata: Maybe<ServiceMetadataResource?> = Maybe.None()
)
