/*
 * Action2 holding an optional limit, an excluded id and an archive flag.
 */
package app.action

import actions.Action2

class ConversationFilter2(val limit: Int? = null, val excludeId: String, val includeArchived: Boolean) : Action2
