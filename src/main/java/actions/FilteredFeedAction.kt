package actions

/**
 * Posting stays off unless a caller passes allowPosting = true.
 */
data class FilteredFeedAction(
    val filterId: String,
    val filterName: String = "",
    val allowPosting: Boolean = false
) : Action2 {
    /** The group page's edit action: the group, its name and whether the user may post in it. */
    data class Edit(val groupId: String, val title: String, val canPost: Boolean) : Action2
}
