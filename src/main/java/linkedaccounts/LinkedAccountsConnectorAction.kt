/*
 * Action carrying the same service id, primer flag and redirect path that
 * GoogleAccountLinkDialog.create takes.
 */
package linkedaccounts

import actions.Action

data class LinkedAccountsConnectorAction(
    val serviceId: String,
    val showPrimer: Boolean,
    val redirectPath: String?,
) : Action
