package directory.ui

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.welleno.android.core.data.DataManager
import com.welleno.android.core.ui.base.activity.BaseActivity
import fragment.BaseFragment

/**
 * Base of the directory screens: its toolbar becomes the activity's action bar, so the options
 * menu shows in it, and the app bar is set up once the view exists.
 */
abstract class DirectoryBaseFragment : BaseFragment() {

    /** The app's data, as the hosting activity holds it. */
    open val dataManager: DataManager
        get() = (requireActivity() as BaseActivity).dataManager

    /** Makes [toolbar] the host activity's action bar. */
    fun setupToolbar(toolbar: Toolbar) {
        (requireActivity() as AppCompatActivity).setSupportActionBar(toolbar)
    }

    /** Shows or hides the up button of the action bar set up by [setupToolbar]. */
    fun setHomeButtonVisible(visible: Boolean) {
        (requireActivity() as AppCompatActivity).supportActionBar?.setDisplayHomeAsUpEnabled(visible)
    }

    /** Applies the window insets to this screen's app bar; called once the view exists. */
    open fun setupAppBar() {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupAppBar()
    }
}
