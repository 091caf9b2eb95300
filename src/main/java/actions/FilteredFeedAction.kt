package actions

/**
 * Posting stays off unless a caller passes allowPosting = true.
 */
data class FilteredFeedAction(
    val filterId: String,
    val filterName: String,
    val allowPosting: Boolean = false
) : Action2 {
    /** The group page's settings item: the group whose settings open. */
    data class Edit(val groupId: String) : Action2
}
