/*
 * Outcome of one runtime permission request: either Granted or Denied.
 */
package app.permission.result

sealed class PermissionResult {
    object Denied : PermissionResult()
    object Granted : PermissionResult()
}
