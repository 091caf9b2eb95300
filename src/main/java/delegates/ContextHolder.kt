package delegates

import android.app.Activity

/**
 * Gives access to the activity this object belongs to.
 */
interface ContextHolder {
    val activity: Activity
}
