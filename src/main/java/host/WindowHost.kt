package host

import android.view.Window

/**
 * Owner of the activity window, which also tracks whether the soft keyboard is showing.
 */
interface WindowHost {
    fun getActivityWindow(): Window

    fun isKeyboardVisible(): Boolean

    fun setKeyboardVisible(visible: Boolean)
}
