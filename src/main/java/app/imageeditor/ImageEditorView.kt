/*
 * An MVP view for the image editor, told the editor's result through showResult.
 */
package app.imageeditor

import app.ui.base.MvpView

interface ImageEditorView : MvpView {
    fun showResult(result: ImageEditorResult)
}
