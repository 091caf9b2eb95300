/*
 * Action that carries an optional clear item, null by default.
 */
package alias.picker

import actions.Action2
import app.diff.ClearItem

data class ChooseAliasAction(val clearItem: ClearItem? = null) : Action2
