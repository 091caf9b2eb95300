/*
 * Data value whose only field, allowClose, defaults to false.
 */
package actions

data class UpgradeNowAction(val allowClose: Boolean = false) : Action2
