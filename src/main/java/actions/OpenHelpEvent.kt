package actions

/**
 * Posted on the event bus when a hub row asks for its help content. It carries no data, so one
 * shared instance serves every post.
 */
object OpenHelpEvent
