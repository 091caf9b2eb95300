package app.groups.members.events

/** Asks for a group's members again; [removedCount] counts the removals seen so far, so each one syncs anew. */
data class AdminChangeEvent(val groupId: String, val removedCount: Int = 0) {
    val syncId: String get() = "$groupId/$removedCount"
}
