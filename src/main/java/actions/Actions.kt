package actions

/**
 * Actions without data, posted on the event bus as shared instances.
 */
object Actions {
    /** Asks to open navigation from a tab's toolbar. */
    object Navigation : Action2
}
