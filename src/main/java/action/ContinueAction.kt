package action

/**
 * Posted when a registration step is done; the registration screen then picks the next step.
 */
class ContinueAction
