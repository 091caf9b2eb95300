package linkedaccounts

/**
 * An account was unlinked (or the list opened): the services on offer are loaded again and synced.
 */
class UnlinkEvent
