package event

/**
 * Marks what tells of a change an administrator made (such as to the organisation's settings).
 */
interface AdminChangeEvent
