package app.folder.mark

import app.folder.FolderView
import com.welleno.android.core.data.model.ui.folder.FolderItem

/**
 * A screen that loads a folder and marks it as read through [FolderMarkReadPresenter].
 */
interface FolderMarkView : FolderView {
    fun onMarkReadSuccess(folder: FolderItem)

    fun onMarkReadFailed(throwable: Throwable, folder: FolderItem)
}
