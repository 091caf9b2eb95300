package util

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build

/**
 * The device's Android version, as the screens ask about it.
 */
object OsVersion {
    fun isAtLeastOreo(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O

    /** Versions below Oreo still run the app, but their support is ending. */
    fun isDeprecated(): Boolean = !isAtLeastOreo()
}

/** Points this intent at the app's own package, as the system settings screens expect. */
fun Intent.setPackageUri(context: Context) {
    data = Uri.fromParts("package", context.packageName, null)
}

/** Android 13 and later confirm a copy to the clipboard themselves; earlier versions leave it to the app. */
fun shouldConfirmClipboardCopy(): Boolean = Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU
