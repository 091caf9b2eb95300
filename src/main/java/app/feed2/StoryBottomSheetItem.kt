/*
 * Display data for one bottom-sheet entry, tied to the FeedMenuAction it triggers.
 */
package app.feed2

data class StoryBottomSheetItem(
    var label: String,
    var subtitle: String? = null,
    var icon: Int? = null,
    var isDisabled: Boolean = false,
    val action: FeedMenuAction,
    var iconColorOverride: Int? = null,
    var textColorOverride: Int? = null
)
