package linkedaccounts

/**
 * An account was linked (or the list opened): the linked accounts are loaded again and the
 * organisation's links synced.
 */
class LinkEvent
