package app.invite2

/**
 * Posted on the event bus to open the invites screen.
 */
class InvitesEvent
