/*
 * Selection state: idle, or one gallery item selected or deselected.
 */
package app.lornelin

sealed class AlteFenState {

    object Idle : AlteFenState()

    class Selected(val item: AlteFenItem.GalleryItem) : AlteFenState()

    class Deselected(val item: AlteFenItem.GalleryItem) : AlteFenState()
}
