package actions

/** Posted from the signed-in user's own profile to edit it. */
class YourProfileAction : Action2
