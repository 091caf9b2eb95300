/*
 * Action value holding an isConnected flag that defaults to false when omitted.
 */
package linkedaccounts

data class LoadMoreAction(val isConnected: Boolean = false)
