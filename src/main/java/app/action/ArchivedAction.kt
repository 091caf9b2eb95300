/*
 * Data-class Action2 carrying one open flag, which defaults to true.
 */
package app.action

import actions.Action2

data class ArchivedAction(val open: Boolean = true): Action2 {

}
