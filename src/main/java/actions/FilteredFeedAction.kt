package actions

/**
 * Posting stays off unless a caller passes allowPosting = true.
 */
data class FilteredFeedAction(
    val filterId: String,
    val filterName: String,
    val allowPosting: Boolean = false
) : Action2
