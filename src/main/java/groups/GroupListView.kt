package groups

/** A screen that lists a group's items; the views of its lists extend it. */
interface GroupListView
