package donotdisturb

/**
 * Posted when the user taps the do-not-disturb state in the notification centre's toolbar.
 */
class ClearAllEvent
