package actions

/**
 * Posted by the home toolbar's profile item to open the signed-in account's profile.
 */
class OpenAccountProfileAction : Action2
