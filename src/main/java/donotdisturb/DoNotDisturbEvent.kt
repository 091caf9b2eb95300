package donotdisturb

/**
 * Posted on the event bus to open the do-not-disturb screen.
 */
class DoNotDisturbEvent
