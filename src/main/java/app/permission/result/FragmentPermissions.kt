/*
 * Wraps the AndroidX RequestPermission contract so callers get a PermissionResult instead of a
 * Boolean. Registration follows the Activity Result rules, so it must happen while the fragment is
 * being created, for example in a field initializer or onCreate. The returned launcher is then
 * launched with the permission name.
 */
package app.permission.result

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment

fun Fragment.registerPermissionResult(callback: (PermissionResult) -> Unit): ActivityResultLauncher<String> {
    return registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        onPermissionResult(callback, granted)
    }
}

private fun onPermissionResult(callback: (PermissionResult) -> Unit, granted: Boolean) {
    when {
        // Permission is granted
        granted -> {
            callback(PermissionResult.Granted)
        }
        // Permission is not granted
        else -> {
            callback(PermissionResult.Denied)
        }
    }
}

/**
 * The same registration under the names the presenters call it by.
 */
object FragmentPermissions {
    /**
     * Calls the extension, so the same rule on registration timing applies.
     */
    fun register(fragment: Fragment, callback: (PermissionResult) -> Unit) = fragment.registerPermissionResult(callback)

    fun registerPermission(fragment: Fragment, callback: (PermissionResult) -> Unit) = register(fragment, callback)
}
