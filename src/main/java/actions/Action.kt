package actions

/**
 * Marker for events that ask the UI to navigate or act; they travel on the event bus.
 */
interface Action {
    /** Asks to open the account switcher. */
    object SwitchAccount : Action
}
