package app.hub

import android.os.Bundle
import android.view.View
import core.R
import fragment.BaseFragment

/**
 * Base of the hub screens: applies the window insets once the view exists, closes the screen
 * together with the root host it is shown in, and switches the host's bottom navigation.
 */
abstract class HubBaseFragment : BaseFragment() {

    /** Applies the window insets to this screen's views; called once the view exists. */
    open fun applyInsets() {
    }

    /** Pops the root host this screen is the child of off its parent. */
    fun closeScreen() {
        requireParentFragment().parentFragmentManager.popBackStack()
    }

    /** Shows or hides the host activity's bottom navigation; hosts without one are left as they are. */
    fun setNavigationEnabled(enabled: Boolean) {
        activity?.findViewById<View>(R.id.bottomNav)?.visibility = if (enabled) View.VISIBLE else View.GONE
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        applyInsets()
    }
}
