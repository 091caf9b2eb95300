/*
 * An action that carries a group query and a flag for showing the title.
 */
package com.welleno.android.core.data.model.ui.groups

import actions.Action2

data class OpenTeamsAction(
    val shouldShowTitle: Boolean,
    val query: GroupQuery
) : Action2
