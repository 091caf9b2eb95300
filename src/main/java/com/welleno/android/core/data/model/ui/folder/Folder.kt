/*
 * Builds the UI folder model either from a remote FolderResource or from a stored
 * MandatoryReadsEntity. The mandatory-read state is held as flat string fields on Folder, and the
 * two overridden getters rebuild MandatoryReadState and MandatoryReadUserState from those fields
 * on each access. Both conversion paths fall back to "no-section" for a missing section and to
 * false for a missing quick-link flag, so callers can group or filter on these without null
 * checks.
 */
package com.welleno.android.core.data.model.ui.folder

import com.welleno.android.core.data.local.convertor.DateTimeConverter
import com.welleno.android.core.data.model.entity.folder.FolderBreadcrumbs
import com.welleno.android.core.data.model.entity.folder.FolderContent
import com.welleno.android.core.data.model.entity.folder.MandatoryReadOutstanding
import com.welleno.android.core.data.model.entity.folder.MandatoryReadState
import com.welleno.android.core.data.model.entity.folder.MandatoryReadUserState
import com.welleno.android.core.data.model.entity.folder.MandatoryReadsEntity
import com.welleno.android.core.data.model.entity.folder.ServiceMetadata
import com.welleno.android.core.data.model.remote.folder.FolderResource

import org.joda.time.DateTime

/**
 * UI representation for a folder.
 */
data class Folder(
    var id: String,
    var name: String? = null,
    var isFolder: Boolean? = null,
    var groupIds: List<String>? = null,
    var createdAt: DateTime? = null,
    var updatedAt: DateTime? = null,
    var deletedAt: DateTime? = null,
    var parentId: String? = null,
    var profilePhotoId: String? = null,
    var groupName: String? = null,
    var creatorName: String? = null,
    var creatorId: String? = null,
    var organisationId: String? = null,
    var samlConfigId: String? = null,
    var sectionId: String? = null,
    var sectionName: String? = null,
    var quickLinkOrder: Int? = null,
    var isQuickLink: Boolean? = null,
    var breadcrumbs: List<FolderBreadcrumbs>? = null,
    var content: FolderContent? = null,
    var defaultChildContent: FolderContent? = null,
    var viewOnly: Boolean? = false,
    var isDirty: Boolean? = false,
    var isDefaultChildContent: Boolean = false,
    var isLoading: Boolean? = false,
    var mandatoryReadState_createdAt: String? = null,
    var mandatoryReadState_pausedAt: String? = null,
    var mandatoryReadState_confirmationAction: String? = null,
    var mandatoryReadUserState_markedReadAt: String? = null,
    var serviceMetadata: ServiceMetadata? = null,
    val fromQuickLinks: Boolean? = false
) : MandatoryReadOutstanding {

    /**
     * A new MandatoryReadState is built from the three flattened fields on every read, so later
     * changes to those vars show up on the next access. Setting a value on the returned object
     * does not change this Folder.
     */
    override val mandatoryReadState: MandatoryReadState
        get() = MandatoryReadState(mandatoryReadState_createdAt, mandatoryReadState_pausedAt, mandatoryReadState_confirmationAction)

    /**
     * Like the state getter above, this wraps the current markedReadAt value in a fresh
     * MandatoryReadUserState each time it is read.
     */
    override val mandatoryReadUserState: MandatoryReadUserState
        get() = MandatoryReadUserState(mandatoryReadUserState_markedReadAt)

    companion object {
        // Maps each resource in order with the same isQuickLink flag, so an empty list gives an
        // empty list.
        fun from(folderResources: List<FolderResource>, isQuickLink: Boolean = false): List<Folder> = folderResources.map { from(it, isQuickLink) }

        // The isQuickLink argument only sets fromQuickLinks, and the isQuickLink field still comes
        // from the resource, defaulting to false. For example, a resource with no section and
        // isQuickLink absent, converted with isQuickLink = true, gets sectionId "no-section",
        // isQuickLink false and fromQuickLinks true. viewOnly is true only when content exists and
        // its viewOnly is exactly true, so missing content or a null flag gives false. The
        // mandatoryRead fields are read one by one, so a missing mandatoryRead leaves all three
        // state strings null.
        fun from(folderResource: FolderResource, isQuickLink: Boolean = false) = Folder(
            id = folderResource.id,
            name = folderResource.name.c(),
            isFolder = folderResource.isFolder.c(),
            groupIds = folderResource.groupIds.c(),
            createdAt = DateTimeConverter.fromTimestamp(folderResource.createdAt.c()),
            updatedAt = DateTimeConverter.fromTimestamp(folderResource.updatedAt.c()),
            deletedAt = DateTimeConverter.fromTimestamp(folderResource.deletedAt.c()),
            parentId = folderResource.parentId.c(),
            profilePhotoId = folderResource.profilePhotoId.c(),
            groupName = folderResource.groupName.c(),
            creatorName = folderResource.creatorName.c(),
            creatorId = folderResource.creatorId.c(),
            samlConfigId = folderResource.samlConfigId.c(),
            sectionId = folderResource.sectionId.c() ?: "no-section",
            organisationId = folderResource.organisationId.c(),
            quickLinkOrder = folderResource.quickLinkOrder.c(),
            isQuickLink = folderResource.isQuickLink.c() ?: false,
            breadcrumbs = folderResource.breadcrumbs.c()?.let { FolderBreadcrumbs.from(it) },
            content = folderResource.content.c()?.let { FolderContent.from(it) },
            defaultChildContent = folderResource.defaultChildContent.c()?.let { FolderContent.from(it) },
            mandatoryReadUserState_markedReadAt = folderResource.userMandatoryReadState.c()?.markedReadAt,
            mandatoryReadState_createdAt = folderResource.mandatoryRead.c()?.createdAt,
            mandatoryReadState_pausedAt = folderResource.mandatoryRead.c()?.pausedAt,
            mandatoryReadState_confirmationAction = folderResource.mandatoryRead.c()?.confirmationAction,
            serviceMetadata = folderResource.serviceMetadata.c()?.let { ServiceMetadata.from(it) },
            viewOnly = folderResource.content.c()?.viewOnly == true,
            fromQuickLinks = isQuickLink
        )

        // Returns null for a null entity. The entity already holds DateTime values and converted
        // breadcrumbs, content and metadata, so they are copied without conversion. viewOnly,
        // fromQuickLinks, isDirty and isLoading are not passed and keep their false defaults. Any
        // view-only flag from the entity is therefore lost on this path.
        fun from(entity: MandatoryReadsEntity?): Folder? {
            return entity?.let {
                // Applies the same "no-section" and isQuickLink false fallbacks as the resource
                // path, so folders built from either source group and filter the same way.
                Folder(
                    id = it.id,
                    name = it.name,
                    isFolder = it.isFolder,
                    groupIds = it.groupIds,
                    createdAt = it.createdAt,
                    updatedAt = it.updatedAt,
                    deletedAt = it.deletedAt,
                    parentId = it.parentId,
                    profilePhotoId = it.profilePhotoId,
                    groupName = it.groupName,
                    creatorName = it.creatorName,
                    creatorId = it.creatorId,
                    samlConfigId = it.samlConfigId,
                    sectionId = it.sectionId ?: "no-section",
                    organisationId = it.organisationId,
                    quickLinkOrder = it.quickLinkOrder,
                    isQuickLink = it.isQuickLink ?: false,
                    breadcrumbs = it.breadcrumbs,
                    content = it.content,
                    defaultChildContent = it.defaultChildContent,
                    mandatoryReadUserState_markedReadAt = it.mandatoryReadUserState?.markedReadAt,
                    mandatoryReadState_createdAt = it.mandatoryReadState?.createdAt,
                    mandatoryReadState_pausedAt = it.mandatoryReadState?.pausedAt,
                    mandatoryReadState_confirmationAction = it.mandatoryReadState?.confirmationAction,
                    serviceMetadata = it.serviceMetadata,
                )
            }
        }
    }
}
