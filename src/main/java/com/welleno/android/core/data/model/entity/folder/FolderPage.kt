/*
 * Maps a remote folder page resource into a mutable entity holding its id, organisation id and an
 * optional nested published version. FolderPage.from copies the top-level fields and hands the
 * nested resource to PublishedVersion.from, so a page whose resource has no published version ends
 * up with publishedVersion set to null.
 */
package com.welleno.android.core.data.model.entity.folder

import com.welleno.android.core.data.model.remote.folder.FolderPageResource
import com.welleno.android.core.data.model.remote.folder.PublishedVersionResource

data class FolderPage(var id: String? = null,
                      var organisationId: String? = null,
                      var publishedVersion: PublishedVersion? = null) {
    data class PublishedVersion(val versionId: String? = null,
                                val name: String? = null,
                                val description: String? = null,
                                val creatorId: String? = null,
                                val authorId: String? = null,
                                val featuredImageId: String? = null,
                                val createdAt: String? = null,
                                val updatedAt: String? = null,
                                val publishedAt: String? = null,
                                val pageBodyId: String? = null) {
        companion object {
            fun from(resource: PublishedVersionResource?): PublishedVersion? {
                // A null resource yields null rather than a version with every field null, so
                // callers can tell a missing version from an empty one.
                resource ?: return null
                // Arguments are positional in the constructor's declared order; since most are
                // Strings, swapping two would compile and silently mix up fields.
                return PublishedVersion(resource.versionId, resource.name, resource.description, resource.creatorId, resource.authorId, resource.featuredImageId, resource.createdAt, resource.updatedAt, resource.publishedAt, resource.pageBodyId)
            }
        }
    }

    companion object {
        fun from(folderPageResource: FolderPageResource): FolderPage {
            return FolderPage(folderPageResource.id, folderPageResource.organisationId, PublishedVersion.from(folderPageResource.publishedVersion))
        }
    }
}
