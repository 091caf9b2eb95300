/*
 * Holds one folder or item for mandatory-read listings and builds it from two sources: a remote
 * FolderResource, whose fields are optional wrappers, and a stored FolderEntity. Building from a
 * resource copies the values that are present and leaves absent ones null. patchWith later merges
 * a newer resource into the same instance in place and clears isDirty. Both builders set sectionId
 * to "no-section" and turn an unset isQuickLink into false, while loading() returns a placeholder
 * row flagged as loading.
 */
package com.welleno.android.core.data.model.entity.folder

import com.welleno.android.core.data.local.convertor.DateTimeConverter
import com.welleno.android.core.data.model.remote.folder.FolderResource
import org.joda.time.DateTime

/**
 * Every property is a var so patchWith can update it in place, and the two override properties
 * satisfy MandatoryReadOutstanding; isDirty, isDefaultChildContent and isLoading start false,
 * while the other optional fields start null.
 */
data class MandatoryReadsEntity(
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
    var isDirty: Boolean? = false,
    var isDefaultChildContent: Boolean = false,
    var isLoading: Boolean? = false,
    override var mandatoryReadState: MandatoryReadState? = null,
    override var mandatoryReadUserState: MandatoryReadUserState? = null,
    var serviceMetadata: ServiceMetadata? = null
) : MandatoryReadOutstanding {

    // Only fields present in the resource overwrite the local values.
    fun patchWith(folder: FolderResource): MandatoryReadsEntity {
        folder.name.ifPresent { name = it }
        folder.isFolder.ifPresent { isFolder = it }
        folder.groupIds.ifPresent { groupIds = it }
        // Timestamps arrive in raw form and pass through DateTimeConverter before being stored as
        // DateTime.
        folder.createdAt.ifPresent { createdAt = DateTimeConverter.fromTimestamp(it) }
        folder.updatedAt.ifPresent { updatedAt = DateTimeConverter.fromTimestamp(it) }
        folder.deletedAt.ifPresent { deletedAt = DateTimeConverter.fromTimestamp(it) }
        folder.parentId.ifPresent { parentId = it }
        folder.profilePhotoId.ifPresent { profilePhotoId = it }
        folder.groupName.ifPresent { groupName = it }
        folder.creatorName.ifPresent { creatorName = it }
        folder.creatorId.ifPresent { creatorId = it }
        folder.organisationId.ifPresent { organisationId = it }
        folder.samlConfigId.ifPresent { samlConfigId = it }
        folder.quickLinkOrder.ifPresent { quickLinkOrder = it }
        folder.isQuickLink.ifPresent { isQuickLink = it }
        folder.defaultChildContent.ifPresent { defaultChildContent = FolderContent.from(it) }
        // sectionId can be overwritten here, even though both builders fix it to "no-section";
        // sectionName is never patched.
        folder.sectionId.ifPresent { sectionId = it }

        folder.breadcrumbs.ifPresent {
            // The null check shows a present value may itself be null, and in that case
            // breadcrumbs is cleared rather than left unchanged.
            breadcrumbs = if (it != null) FolderBreadcrumbs.from(it) else null
        }

        folder.content.ifPresent {
            content = FolderContent.from(it)
        }

        folder.defaultChildContent.ifPresent {
            defaultChildContent = FolderContent.from(it)
        }

        // Both mandatory-read states are replaced wholesale by new objects built from the
        // resource, not merged field by field.
        folder.mandatoryRead.ifPresent {
            mandatoryReadState = MandatoryReadState.from(it)
        }

        folder.userMandatoryReadState.ifPresent {
            mandatoryReadUserState = MandatoryReadUserState.from(it)
        }

        // The entity is marked not dirty whatever isDirty held before. The same mutated instance
        // is returned, not a copy, so every holder of a reference sees the changes.
        isDirty = false
        return this
    }

    companion object {
        private const val LOADING_ID = "LOADING"

        /**
         * The placeholder has the fixed LOADING_ID and isLoading = true, with every other field at
         * its default, so it can be told apart from real rows by either value.
         */
        fun loading() = MandatoryReadsEntity(LOADING_ID, isLoading = true)

        fun from(folderResources: List<FolderResource>, isDirty: Boolean = false): List<MandatoryReadsEntity> {
            // Every converted item gets the same isDirty flag, and the output keeps the input
            // order.
            return folderResources.map { from(it, isDirty) }
        }

        fun from(folderResource: FolderResource, isDirty: Boolean = false): MandatoryReadsEntity {
            // Absent optional fields become null through orNull, except isQuickLink, which falls
            // back to false. sectionId is set to "no-section" and sectionName to null whatever the
            // resource holds, and the mandatory-read states are built even when the resource lacks
            // them.
            return MandatoryReadsEntity(
                id = folderResource.id,
                name = folderResource.name.orNull(),
                isFolder = folderResource.isFolder.orNull(),
                groupIds = folderResource.groupIds.orNull(),
                createdAt = DateTimeConverter.fromTimestamp(folderResource.createdAt.orNull()),
                updatedAt = DateTimeConverter.fromTimestamp(folderResource.updatedAt.orNull()),
                deletedAt = DateTimeConverter.fromTimestamp(folderResource.deletedAt.orNull()),
                parentId = folderResource.parentId.orNull(),
                profilePhotoId = folderResource.profilePhotoId.orNull(),
                groupName = folderResource.groupName.orNull(),
                creatorName = folderResource.creatorName.orNull(),
                creatorId = folderResource.creatorId.orNull(),
                samlConfigId = folderResource.samlConfigId.orNull(),
                organisationId = folderResource.organisationId.orNull(),
                sectionId = "no-section",
                sectionName = null,
                quickLinkOrder = folderResource.quickLinkOrder.orNull(),
                isQuickLink = folderResource.isQuickLink.orNull() ?: false,
                breadcrumbs = folderResource.breadcrumbs.orNull()?.let { FolderBreadcrumbs.from(it) },
                content = folderResource.content.orNull()?.let { FolderContent.from(it) },
                defaultChildContent = folderResource.defaultChildContent.orNull()?.let { FolderContent.from(it) },
                isDirty = isDirty,
                mandatoryReadState = MandatoryReadState.from(folderResource.mandatoryRead.orNull()),
                mandatoryReadUserState = MandatoryReadUserState.from(folderResource.userMandatoryReadState.orNull())
            )
        }

        fun from(folderEntity: FolderEntity): MandatoryReadsEntity {
            // Stored fields are copied directly, but defaultChildContent is reset to null and
            // isDirty to false. As in the resource builder, sectionId becomes "no-section" and a
            // null isQuickLink becomes false.
            return MandatoryReadsEntity(
                id = folderEntity.id,
                name = folderEntity.name,
                isFolder = folderEntity.isFolder,
                groupIds = folderEntity.groupIds,
                createdAt = folderEntity.createdAt,
                updatedAt = folderEntity.updatedAt,
                deletedAt = folderEntity.deletedAt,
                parentId = folderEntity.parentId,
                profilePhotoId = folderEntity.profilePhotoId,
                groupName = folderEntity.groupName,
                creatorName = folderEntity.creatorName,
                creatorId = folderEntity.creatorId,
                samlConfigId = folderEntity.samlConfigId,
                organisationId = folderEntity.organisationId,
                sectionId = "no-section",
                sectionName = null,
                quickLinkOrder = folderEntity.quickLinkOrder,
                isQuickLink = folderEntity.isQuickLink ?: false,
                breadcrumbs = folderEntity.breadcrumbs,
                content = folderEntity.content,
                defaultChildContent = null,
                isDirty = false,
                mandatoryReadState = folderEntity.mandatoryReadState,
                mandatoryReadUserState = folderEntity.mandatoryReadUserState
            )
        }
    }
}
