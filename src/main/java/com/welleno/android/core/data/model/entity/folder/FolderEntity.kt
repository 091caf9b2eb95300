package com.welleno.android.core.data.model.entity.folder

import com.welleno.android.core.data.local.convertor.DateTimeConverter
import com.welleno.android.core.data.model.remote.folder.FolderResource

import org.joda.time.DateTime

/**
 * Every field is a var so that patchWith can update it in place, and mandatoryReadState and
 * mandatoryReadUserState are exposed through MandatoryReadOutstanding.
 */
data class FolderEntity(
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

    var isDefaultChildContent: Boolean = false,

    var isLoading: Boolean? = false,

    override var mandatoryReadState: MandatoryReadState? = null,

    override var mandatoryReadUserState: MandatoryReadUserState? = null,

    var serviceMetadata: ServiceMetadata? = null,
) : MandatoryReadOutstanding {

    companion object {

        /**
         * Prefix joined with the query identifier to form placeholder ids, e.g. identifier "abc"
         * gives "LOADINGabc".
         */
        private const val LOADING_ID = "LOADING"

        fun from(folderResources: List<FolderResource>): List<FolderEntity> {
            // Converts each resource with the single-item from and keeps the input order, so an
            // empty list gives an empty list.
            return folderResources.map { from(it) }
        }

        /**
         * Builds a new entity rather than merging. isQuickLink falls back to false when the
         * resource has no value, while isDefaultChildContent and isLoading keep their constructor
         * default of false.
         */
        fun from(folderResource: FolderResource): FolderEntity {
            return FolderEntity(
                id = folderResource.id,
                name = folderResource.name.toNullable(),
                isFolder = folderResource.isFolder.toNullable(),
                groupIds = folderResource.groupIds.toNullable(),
                createdAt = DateTimeConverter.fromTimestamp(folderResource.createdAt.toNullable()),
                updatedAt = DateTimeConverter.fromTimestamp(folderResource.updatedAt.toNullable()),
                deletedAt = DateTimeConverter.fromTimestamp(folderResource.deletedAt.toNullable()),
                parentId = folderResource.parentId.toNullable(),
                profilePhotoId = folderResource.profilePhotoId.toNullable(),
                groupName = folderResource.groupName.toNullable(),
                creatorName = folderResource.creatorName.toNullable(),
                creatorId = folderResource.creatorId.toNullable(),
                samlConfigId = folderResource.samlConfigId.toNullable(),
                // Folders without a section are grouped under a fixed fallback section id
                sectionId = folderResource.sectionId.toNullable() ?: "no-section",

                organisationId = folderResource.organisationId.toNullable(),
                quickLinkOrder = folderResource.quickLinkOrder.toNullable(),
                isQuickLink = folderResource.isQuickLink.toNullable() ?: false,
                breadcrumbs = folderResource.breadcrumbs.toNullable()?.let(FolderBreadcrumbs::from),
                content = folderResource.content.toNullable()?.let(FolderContent::from),
                defaultChildContent = folderResource.defaultChildContent.toNullable()?.let(FolderContent::from),
                mandatoryReadState = MandatoryReadState.from(folderResource.mandatoryRead.toNullable()),
                mandatoryReadUserState = MandatoryReadUserState.from(folderResource.userMandatoryReadState.toNullable()),
                serviceMetadata = folderResource.serviceMetadata.toNullable()?.let(ServiceMetadata::from),
                viewOnly = folderResource.content.toNullable()?.let { it.viewOnly == true } ?: false
            )
        }

        // Placeholder entity shown while the given folder query is loading
        fun loading(folderQuery: FolderQuery) =
            FolderEntity(
                id = LOADING_ID + folderQuery.identifier,
                parentId = folderQuery.parentId,
                isLoading = true
            )
    }

    /**
     * Mutates this instance and returns it rather than making a copy, so anyone holding this
     * reference sees the changes. A copy() taken earlier does not.
     */
    fun patchWith(folder: FolderResource): FolderEntity {
        // Each call inside this block assigns its field only through that field's ifPresent
        // callback, so the entity's existing value stays in place whenever no callback runs.
        apply {
            folder.name.ifPresent { name = it }
            folder.isFolder.ifPresent { isFolder = it }
            folder.groupIds.ifPresent { groupIds = it }
            // Timestamps pass through the same DateTimeConverter.fromTimestamp that from uses, so
            // merged values and newly built values share one representation.
            folder.createdAt.ifPresent { createdAt = it.let(DateTimeConverter::fromTimestamp) }
            folder.updatedAt.ifPresent { updatedAt = it.let(DateTimeConverter::fromTimestamp) }
            folder.deletedAt.ifPresent { deletedAt = it.let(DateTimeConverter::fromTimestamp) }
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
            folder.sectionId.ifPresent { sectionId = it }
        }
        // When breadcrumbs and serviceMetadata are supplied as null, they become null here because
        // of the safe-call let.
        folder.breadcrumbs.ifPresent { breadcrumbs = it?.let(FolderBreadcrumbs::from) }
        folder.content.ifPresent { content = FolderContent.from(it) }
        folder.defaultChildContent.ifPresent { defaultChildContent = FolderContent.from(it) }
        folder.mandatoryRead.ifPresent { mandatoryReadState = MandatoryReadState.from(it) }
        folder.userMandatoryReadState.ifPresent { mandatoryReadUserState = MandatoryReadUserState.from(it) }
        folder.serviceMetadata.ifPresent { serviceMetadata = it?.let(ServiceMetadata::from) }

        // viewOnly is taken again from content whenever content is supplied. Unlike from, this
        // takes it?.viewOnly directly, so it can become null instead of false.
        folder.content.ifPresent { viewOnly = it?.viewOnly }

        // Returns the same mutated object, so calls can be chained.
        return this
    }
}
