package app.altefen.gallery

import app.lornelin.AlteFenItem
import app.ui.base.MvpView

/**
 * What the gallery presenter shows: the organiser's rows, or why they could not be built.
 */
interface GalleryViewBase : MvpView {

    fun renderItems(items: List<AlteFenItem>)

    fun showError(error: Throwable)
}
