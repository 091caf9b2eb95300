package content

import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment

/**
 * A fragment that shows content inside an activity and reaches the activity's bars, back press
 * and keyboard through it.
 */
interface ContentHost {
    val hostFragment: Fragment

    fun getStatusBarHeight(): Int

    fun getSupportActionBar(): ActionBar?

    fun setSupportActionBar(actionBar: Toolbar?)

    fun setBackPressedInterceptor(backPressedInterceptor: (() -> Boolean)?)

    fun setKeyboardVisibilityWhenReady(show: Boolean)
}
