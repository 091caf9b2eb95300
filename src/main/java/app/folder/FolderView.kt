package app.folder

import com.welleno.android.core.data.model.ui.folder.FolderItem

/**
 * A screen that shows one folder loaded by [FolderPresenter].
 */
interface FolderView {
    fun setFolder(folder: FolderItem)

    fun onError(throwable: Throwable)
}
