/*
 * Immutable action carrying an optional URI and title for the connector web view.
 */
package aa

import actions.Action

data class ConnectorWebViewAction(val uri: String? = null, val title: String? = null): Action
