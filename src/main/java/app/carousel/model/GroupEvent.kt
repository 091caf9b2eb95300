/*
 * Sealed set of group UI events; GroupClick carries the clicked row.
 */
package app.carousel.model

sealed class GroupEvent {
    class GroupClick(val groupItem: GroupRow) : GroupEvent()
}
