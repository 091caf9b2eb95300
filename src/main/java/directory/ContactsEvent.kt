package directory

/**
 * Asks a user list to load its users from the local store again.
 */
object ContactsEvent
