package folder.sync

import com.welleno.android.core.data.model.entity.folder.FolderQuery

/**
 * Asks the suggested hub carousel to load and sync the folders of query.
 */
data class SuggestedHubItemState(val query: FolderQuery)
