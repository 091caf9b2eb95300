/*
 * Holds a named command with its icon and placeholder list, copied from an ActionResource.
 */
package com.welleno.android.core.data.model.entity.account

import com.welleno.android.core.data.model.remote.account.ActionResource

data class Action(
        var name: String? = null,
        var command: String? = null,
        var placeholders: List<String>? = null,
        var icon: String? = null
                 ) {

    companion object {

        /**
         * Maps fields one-to-one, with no validation or defaults applied.
         */
        fun fromResource(action: ActionResource): Action {
            return Action(name = action.name, command = action.command, placeholders = action.placeholders, icon = action.icon)
        }
    }
}
