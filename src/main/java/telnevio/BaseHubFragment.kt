package telnevio

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import fragment.BaseFragment
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.internal.UnsafeCasts

/**
 * Base of the hub tab: its toolbar becomes the activity's action bar, so the options menu shows
 * in it, and the window insets are applied once the view exists. On the first attach it injects
 * itself through HubFragmentInjector; the instance must be a HubFragment, because inject casts to it.
 */
abstract class BaseHubFragment : BaseFragment(), GeneratedComponentManager<Any> {

    private val componentManager by lazy { FragmentComponentManager(this) }
    private var injected = false

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (!injected) {
            injected = true
            (generatedComponent() as HubFragmentInjector).injectHubFragment(UnsafeCasts.unsafeCast(this))
        }
    }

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
