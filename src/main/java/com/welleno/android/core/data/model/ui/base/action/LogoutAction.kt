/*
 * A closed set of three singleton logout actions, each usable wherever Action2 is expected.
 */
package com.welleno.android.core.data.model.ui.base.action

import actions.Action2

sealed class LogoutAction: Action2 {
    data object UserLogoutAction: LogoutAction()

    data object NavigateToLogin: LogoutAction()

    data object SecurityExceptionAction: LogoutAction()
}
