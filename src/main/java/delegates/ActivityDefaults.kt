package delegates

import android.app.Activity
import android.view.Window
import android.view.WindowManager

/**
 * Window defaults an activity shares with the screens it shows.
 */
interface ActivityDefaults {
    val selfActivity: Activity

    /**
     * Dialogs shown for this activity use its own window.
     */
    fun getDialogWindow(): Window = selfActivity.window

    /**
     * Reports to the system that the screen is fully drawn.
     */
    fun notifyReady() {
        selfActivity.reportFullyDrawn()
    }

    /**
     * The layout resizes for the keyboard, which stays hidden until a field asks for it.
     */
    fun setupDefaults() {
        selfActivity.window.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
    }
}
