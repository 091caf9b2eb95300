/*
 * Maps remote breadcrumb resources to mutable id and name pairs, either singly or as a list.
 */
package com.welleno.android.core.data.model.entity.folder

import com.welleno.android.core.data.model.remote.folder.FolderBreadcrumbsResource

data class FolderBreadcrumbs(
    var id: String? = null,
    var name: String? = null
) {
    companion object {

        fun from(folderBreadcrumb: FolderBreadcrumbsResource): FolderBreadcrumbs =
            FolderBreadcrumbs(id = folderBreadcrumb.id, name = folderBreadcrumb.name)

        /**
         * Delegates each element to the single-item overload, keeping input order and length; an
         * empty list yields an empty list.
         */
        fun from(folderBreadcrumbs: List<FolderBreadcrumbsResource>): List<FolderBreadcrumbs> =
            folderBreadcrumbs.map { from(it) }
    }
}
