/*
 * Turns a Folder into a list-row model and works out what the row shows: its title, subtitle text
 * and icon, thumbnail and breadcrumb trail. Two content slots drive every choice: content
 * describes the item itself, and defaultChildContent is used instead when isDefaultChildContent is
 * set. Each slot is classified by checking document, serviceDocument, shortcut and page in that
 * order, so the first non-null kind wins. The image methods return a pair of an image id and a
 * drawable resource. Mandatory-read state and service icons come from the two interfaces the class
 * implements.
 */
package com.welleno.android.core.data.model.ui.folder

import resources.Drawables
import resources.Strings
import util.formatFileSize
import app.util.getFileIconRes
import android.content.Context
import com.welleno.android.core.data.model.entity.folder.FolderBreadcrumbs
import com.welleno.android.core.data.model.entity.folder.FolderContent
import com.welleno.android.core.data.model.entity.folder.MandatoryReadOutstanding
import com.welleno.android.core.data.model.entity.folder.MandatoryReadState
import com.welleno.android.core.data.model.entity.folder.MandatoryReadUserState
import com.welleno.android.core.data.model.entity.folder.ServiceMetadata
import org.joda.time.DateTime

/**
 * fromQuickLinks has no default, so every construction must pass it. serviceMetadata is the only
 * var, so it can be replaced after construction.
 */
data class FolderItem(
    val id: String,
    val name: String? = null,
    val isFolder: Boolean? = null,
    val groupIds: List<String>? = null,
    val createdAt: DateTime? = null,
    val updatedAt: DateTime? = null,
    val deletedAt: DateTime? = null,
    val parentId: String? = null,
    val profilePhotoId: String? = null,
    val groupName: String? = null,
    val creatorName: String? = null,
    val creatorId: String? = null,
    val organisationId: String? = null,
    val samlConfigId: String? = null,
    val sectionId: String? = null,
    val sectionName: String? = null,
    val quickLinkOrder: Int? = null,
    val isQuickLink: Boolean? = null,
    val breadcrumbs: List<FolderBreadcrumbs>? = null,
    val content: FolderContent? = null,
    val defaultChildContent: FolderContent? = null,
    val isDirty: Boolean? = false,
    val isDefaultChildContent: Boolean = false,
    val viewOnly: Boolean = false,
    val isLoading: Boolean? = false,
    override val mandatoryReadState: MandatoryReadState? = null,
    override val mandatoryReadUserState: MandatoryReadUserState? = null,
    var serviceMetadata: ServiceMetadata? = null,
    val fromQuickLinks: Boolean
) : MandatoryReadOutstanding, ServiceIcon {

    /**
     * In default-child mode, the page's published name is used only when the default content is a
     * Page. Any other kind falls back to name, for example a default document shows name. Outside
     * that mode, the item's own page name is preferred. If every source is null, the result is an
     * empty string.
     */
    fun displayName(): String = when {
        isDefaultChildContent -> when {
            getDefaultContentType() == FolderType.Page ->
                defaultChildContent?.page?.publishedVersion?.name ?: name ?: ""
            else -> name ?: ""
        }

        else -> content?.page?.publishedVersion?.name ?: name ?: ""
    }

    /**
     * The item's own flag wins even when it is false. The default child's flag is read only when
     * content or its flag is null.
     */
    fun enforceBiometrics(): Boolean = content?.enforceBiometrics ?: defaultChildContent?.enforceBiometrics ?: false

    /**
     * The order matters: content that holds both a document and a page reports Document. isFolder
     * is checked only when content carries none of the four kinds.
     */
    val contentType: FolderType get() = when {
        content?.document != null -> FolderType.Document
        content?.serviceDocument != null -> FolderType.ServiceDocument
        content?.shortcut != null -> FolderType.Shortcut
        content?.page != null -> FolderType.Page
        isFolder == true -> FolderType.Folder
        else -> FolderType.Unknown
    }

    /**
     * QuickLink takes precedence over DefaultContent, and both override the content-based type.
     */
    val folderType: FolderType get() = when {
        fromQuickLinks -> FolderType.QuickLink
        isDefaultChildContent -> FolderType.DefaultContent
        else -> contentType
    }

    /**
     * Default-child rows show the file size for documents and service documents, or a description
     * for shortcuts and pages. Other rows get text only when the item's own content enforces
     * biometrics. Unlike enforceBiometrics(), this branch ignores defaultChildContent.
     */
    fun subtitle(context: Context): String? {
        if (isDefaultChildContent) {
            return when (getDefaultContentType()) {
                FolderType.Document -> getSizeString(defaultChildContent?.document?.fileSize, context)
                FolderType.ServiceDocument -> getSizeString(defaultChildContent?.serviceDocument?.fileSize, context)
                FolderType.Shortcut -> defaultChildContent?.shortcut?.description
                FolderType.Page -> defaultChildContent?.page?.publishedVersion?.description
                else -> null
            }
        } else {
            return when {
                content?.enforceBiometrics == true -> context.getString(Strings.authentication_required)
                else -> null
            }
        }
    }

    /**
     * An outstanding mandatory read outranks the biometrics icon, so at most one icon is shown.
     */
    fun subtitleDrawable(): Int? = when {
        isOutstanding() -> Drawables.ic_mandatory_read
        enforceBiometrics() -> Drawables.ic_biometrics
        else -> null
    }

    /**
     * A profile photo id overrides everything else. The switch uses contentType, not folderType,
     * so quick-link and default-content items are still imaged by their own content. isPreview
     * only affects pages.
     */
    fun displayImage(context: Context, isPreview: Boolean = false): Pair<String?, Int?> = when {
        this.profilePhotoId != null -> Pair(this.profilePhotoId, null)
        else -> when (contentType) {
            FolderType.Folder -> folderDisplayImage()
            FolderType.Document -> documentDisplayImage(context)
            FolderType.ServiceDocument -> serviceDocumentDisplayImage(context)
            FolderType.Shortcut -> shortcutDisplayImage()
            FolderType.Page -> pageDisplayImage(isPreview)
            else -> Pair(null, null)
        }
    }

    /**
     * Returns null when there are no breadcrumbs. A crumb with a null name still adds an empty
     * segment, so names A, null and C give "A /  / C".
     */
    fun breadcrumbsString(): String? = breadcrumbs?.joinToString(separator = " / ") { it.name ?: "" }

    /**
     * Delegates to the interface overload with the service icon, which may be null.
     */
    fun externalServiceIcon(): Int = externalServiceIcon(serviceMetadata?.icon)

    private fun folderDisplayImage(): Pair<String?, Int?> =
        Pair(null, serviceMetadata?.icon.folderDisplayImage())

    /**
     * Image documents return their id together with the file-type icon. Other documents return
     * only the icon.
     */
    private fun documentDisplayImage(context: Context): Pair<String?, Int?> {
        val document = content?.document ?: return Pair(null, null)
        return when {
            document.isImage -> Pair(
                document.id,
                getFileIconRes(context, document.fileExt)
            )
            else -> Pair(null, getFileIconRes(context, document.fileExt))
        }
    }

    /**
     * Service documents never supply an image id, only an icon picked from their file extension.
     */
    private fun serviceDocumentDisplayImage(context: Context): Pair<String?, Int?> {
        val serviceDocument = content?.serviceDocument ?: return Pair(null, null)
        return Pair(null, getFileIconRes(context, serviceDocument.fileExt))
    }

    /**
     * The micro-app icon is used only when the shortcut says it is a micro app. A missing shortcut
     * falls through to the generic shortcut icon.
     */
    private fun shortcutDisplayImage(): Pair<String?, Int?> = when {
        content?.shortcut?.isMicroApp() == true -> Pair(null, Drawables.ic_micro_app)
        else -> Pair(null, Drawables.ic_shortcut)
    }

    /**
     * The featured image id is returned only in preview mode. The page drawable is always
     * included.
     */
    private fun pageDisplayImage(isPreview: Boolean): Pair<String?, Int?> = Pair(
        if (isPreview) content?.page?.publishedVersion?.featuredImageId else null,
        Drawables.ic_page
    )

    /**
     * Uses the same precedence as contentType but reads defaultChildContent and has no Folder
     * case, so anything else is Unknown.
     */
    private fun getDefaultContentType() = when {
        defaultChildContent?.document != null -> FolderType.Document
        defaultChildContent?.serviceDocument != null -> FolderType.ServiceDocument
        defaultChildContent?.shortcut != null -> FolderType.Shortcut
        defaultChildContent?.page != null -> FolderType.Page
        else -> FolderType.Unknown
    }

    /**
     * Returns null when the size is null. Otherwise it joins the localized label and the formatted
     * size with a single space.
     */
    private fun getSizeString(size: Long?, context: Context) =
        size?.let {
            String.format(
                "%s %s",
                context.getString(Strings.file_size),
                size.formatFileSize(true)
            )
        }

    companion object {

        const val BOX = "box"
        const val ONEDRIVE = "onedrive"
        const val SHAREPOINT = "sharepoint"

        /**
         * Copies every field one for one. A null viewOnly or fromQuickLinks becomes false, which
         * satisfies the non-null constructor parameters.
         */
        fun from(folder: Folder) =
            FolderItem(
                id = folder.id,
                name = folder.name,
                isFolder = folder.isFolder,
                groupIds = folder.groupIds,
                createdAt = folder.createdAt,
                updatedAt = folder.updatedAt,
                deletedAt = folder.deletedAt,
                parentId = folder.parentId,
                profilePhotoId = folder.profilePhotoId,
                groupName = folder.groupName,
                creatorName = folder.creatorName,
                creatorId = folder.creatorId,
                organisationId = folder.organisationId,
                samlConfigId = folder.samlConfigId,
                sectionId = folder.sectionId,
                sectionName = folder.sectionName,
                quickLinkOrder = folder.quickLinkOrder,
                isQuickLink = folder.isQuickLink,
                breadcrumbs = folder.breadcrumbs,
                content = folder.content,
                defaultChildContent = folder.defaultChildContent,
                isDirty = folder.isDirty,
                isDefaultChildContent = folder.isDefaultChildContent,
                isLoading = folder.isLoading,
                mandatoryReadState = folder.mandatoryReadState,
                mandatoryReadUserState = folder.mandatoryReadUserState,
                serviceMetadata = folder.serviceMetadata,
                viewOnly = folder.viewOnly == true,
                fromQuickLinks = folder.fromQuickLinks == true
            )

        /**
         * Copies the same fields as from(), with two differences. serviceMetadata is left null, so
         * service-icon lookups receive a null icon. fromQuickLinks is always false, so folderType
         * never returns QuickLink for these items.
         */
        fun fromMandatoryRead(folder: Folder) =
            FolderItem(
                id = folder.id,
                name = folder.name,
                isFolder = folder.isFolder,
                groupIds = folder.groupIds,
                createdAt = folder.createdAt,
                updatedAt = folder.updatedAt,
                deletedAt = folder.deletedAt,
                parentId = folder.parentId,
                profilePhotoId = folder.profilePhotoId,
                groupName = folder.groupName,
                creatorName = folder.creatorName,
                creatorId = folder.creatorId,
                organisationId = folder.organisationId,
                samlConfigId = folder.samlConfigId,
                sectionId = folder.sectionId,
                sectionName = folder.sectionName,
                quickLinkOrder = folder.quickLinkOrder,
                isQuickLink = folder.isQuickLink,
                breadcrumbs = folder.breadcrumbs,
                content = folder.content,
                defaultChildContent = folder.defaultChildContent,
                isDirty = folder.isDirty,
                isDefaultChildContent = folder.isDefaultChildContent,
                isLoading = folder.isLoading,
                mandatoryReadState = folder.mandatoryReadState,
                mandatoryReadUserState = folder.mandatoryReadUserState,
                viewOnly = folder.viewOnly == true,
                fromQuickLinks = false
            )
    }
}
