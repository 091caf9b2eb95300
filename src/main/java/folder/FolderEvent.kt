package folder

import com.welleno.android.core.data.model.entity.folder.FolderQuery

/**
 * Asks the hub to sync and show the folders that match query.
 */
class FolderEvent(val query: FolderQuery)
