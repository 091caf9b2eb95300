package actions

/**
 * Marker for navigation and UI actions posted on the event bus.
 */
interface Action2
