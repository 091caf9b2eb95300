package com.welleno.android.core.data.model.ui.base.action

import actions.Action2

/**
 * Posted when the last signed-in account starts logging out, so a progress state can be shown.
 */
data object LogoutProgressAction : Action2
