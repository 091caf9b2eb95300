package app.documents

import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import com.google.android.material.snackbar.Snackbar
import com.welleno.android.core.data.EventBus
import com.welleno.android.core.ui.base.activity.BaseActivity
import dagger.hilt.android.internal.managers.FragmentComponentManager

/** Base of a conversation's documents page: injected once on attach. */
abstract class BaseFragment : Fragment() {

    private var injected = false

    /** Whether the page takes the organisation's branding colours. */
    var allowBranding = true
        private set

    abstract fun getScreenName(): String

    /** The app's event bus, as the hosting activity holds it. */
    val rxEventBus: EventBus
        get() = (requireActivity() as BaseActivity).rxEventBus

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (!injected) {
            injected = true
            (FragmentComponentManager(this).generatedComponent() as DocumentInjector).inject(this as DocumentFragment)
        }
    }

    fun setAllowBranding(allow: Boolean) {
        allowBranding = allow
    }

    /** Shows a download's [progress] (percent) over [container]. */
    fun showFeedback(container: View, progress: Int) {
        Snackbar.make(container, "$progress%", Snackbar.LENGTH_SHORT).show()
    }

    /** A download whose size is unknown: its [progress] as far as known, over the page. */
    fun showIndeterminateProgress(progress: Int) {
        view?.let { showFeedback(it, progress) }
    }
}
