/*
 * List item for a hub carousel whose diff identity and hash both come from the query's
 * rootIdentifier.
 */
package folder.sync

import com.welleno.android.core.data.model.entity.folder.FolderQuery
import com.welleno.android.core.data.model.ui.base.DiffItem

data class SuggestedHubItemsCarousel(val folderQuery: FolderQuery, val loadingDelay: Long = 0) : DiffItem {
    /**
     * Carousels with the same rootIdentifier count as the same, unchanged item even if
     * loadingDelay differs.
     */
    override fun diffId(): Long {
        return folderQuery.rootIdentifier.hashCode().toLong()
    }

    override fun diffHash(): Int {
        return folderQuery.rootIdentifier.hashCode()
    }

}
