package photo

/**
 * Posted to open the profile photo step of registration.
 */
class LoginAction
