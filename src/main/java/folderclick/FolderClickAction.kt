package folderclick

import com.welleno.android.core.data.model.ui.folder.FolderItem

/**
 * A tap on a folder item found by search.
 */
data class FolderClickAction(val item: FolderItem)
