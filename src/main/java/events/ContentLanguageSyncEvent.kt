package events

/**
 * A request to sync the supported content languages from the server (the list's first page and
 * each load more).
 */
object ContentLanguageSyncEvent
