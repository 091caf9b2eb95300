package action

/**
 * Posted to open the registration screen that confirms the policies and submits the profile.
 */
class EmailAction
