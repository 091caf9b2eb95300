/*
 * Closed set of actions the gallery sheet emits, each carrying the gallery item it targets.
 */
package app.gallery.sheet

import app.lornelin.AlteFenItem

sealed class GalleryAction {
    class Save(val galleryItem: AlteFenItem.GalleryItem) : GalleryAction()
    class ViewInChat(val galleryItem: AlteFenItem.GalleryItem) : GalleryAction()
    class Details(val galleryItem: AlteFenItem.GalleryItem) : GalleryAction()
}
