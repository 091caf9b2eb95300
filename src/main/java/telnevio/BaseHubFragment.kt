package telnevio

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import fragment.BaseFragment

/**
 * Base of the hub tab: its toolbar becomes the activity's action bar, so the options menu shows
 * in it, and the window insets are applied once the view exists.
 */
abstract class BaseHubFragment : BaseFragment() {

    /** Makes [toolbar] the host activity's action bar. */
    fun setupToolbar(toolbar: Toolbar) {
        (requireActivity() as AppCompatActivity).setSupportActionBar(toolbar)
    }

    /** Shows or hides the host activity's bottom navigation while this screen is up. */
    fun setHiddenGroupsVisible(visible: Boolean) {
        navigationVisible = visible
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupInsets()
    }
}
