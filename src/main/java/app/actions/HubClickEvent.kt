package app.actions

/**
 * Posted on the event bus when the bottom banner is tapped while it shows no tasks and no status
 * that has its own screen. It carries no data, so one shared instance serves every post.
 */
object HubClickEvent
