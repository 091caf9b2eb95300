/*
 * A view that receives the file picker's outcome as one FilePickerResult.
 */
package files

import app.ui.base.MvpView

interface FilePickerView : MvpView {
    fun onFilePickerResult(result: FilePickerResult)
}
