/*
 * Wraps a single FolderItem, and OpenFolder carries it as folderClick.
 */
package folder

import com.welleno.android.core.data.model.ui.folder.FolderItem

class FolderItemHolder(val item: FolderItem)
