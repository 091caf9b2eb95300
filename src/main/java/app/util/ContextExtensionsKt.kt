package app.util

import android.app.ActivityManager
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Handler
import android.os.Process
import android.provider.Settings
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.annotation.ColorRes
import java.io.File
import java.util.UUID

fun Context.getColorCompat(@ColorRes id: Int): Int = getColor(id)

fun Context.resolveColor(@ColorRes id: Int): Int = getColor(id)

/**
 * True while one of this process's components is in the foreground.
 */
fun Context.isAppInForeground(): Boolean {
    val activityManager = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
    val pid = Process.myPid()
    return activityManager.runningAppProcesses.orEmpty().any {
        it.pid == pid && it.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
    }
}

/**
 * Hides or shows the soft keyboard for [view]: callers pass true to hide it (hideKeyboard, a field
 * losing focus). Showing is posted on [handler] so the view can take focus first.
 */
fun Context.toggleKeyboard(view: View, handler: Handler, hide: Boolean) {
    val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    if (!hide) {
        handler.post {
            view.requestFocus()
            inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
        }
    } else {
        inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
    }
}

/**
 * Writes the bitmap as a JPEG to a new file in the cache directory and returns that file's Uri.
 */
fun Bitmap.saveBitmapToCache(context: Context): Uri {
    val file = File(context.cacheDir, "${UUID.randomUUID()}.jpg")
    file.outputStream().use { compress(Bitmap.CompressFormat.JPEG, 100, it) }
    return Uri.fromFile(file)
}

fun Context.getWindowManager(): WindowManager = getSystemService(Context.WINDOW_SERVICE) as WindowManager

/**
 * The duration in [durationRes], scaled by the system animator duration setting: zero when the
 * user has turned animations off.
 */
fun getScaledDuration(context: Context, durationRes: Int): Long {
    val scale = Settings.Global.getFloat(context.contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 1f)
    return (context.resources.getInteger(durationRes) * scale).toLong()
}
