package admin

/**
 * Tells the notification centre that its stored notifications changed and are to be loaded again.
 */
sealed class AdminChangeEvent {
    object Change : AdminChangeEvent()
}
