package picker

import app.ui.base.MvpView

/** Shows picked media that does not go to the editor. */
interface FilePickerView : MvpView {
    fun showResult(result: FilePickerResult)
}
