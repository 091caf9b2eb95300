package conversation

/**
 * A conversation item as the list's link handling sees it: its conversation type and whether it
 * was posted in a group.
 */
interface LinkItemDelegate {
    var type: String?
    var isGroup: Boolean?
}
