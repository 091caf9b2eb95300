package app.feed.remindaudience

import android.content.Context
import android.view.View
import com.welleno.android.core.data.DataManager
import dagger.hilt.android.internal.managers.FragmentComponentManager
import extensions.setEnabledDeep
import fragment.BaseFragment

/**
 * Base of the remind-audience screen: injected once on attach, it names itself by [pageName],
 * keeps its binding as the root view's tag, and closes by popping itself.
 */
abstract class RemindAudienceBaseFragment : BaseFragment() {

    private var injected = false

    lateinit var dataManager: DataManager

    /** The name this screen reports itself by. */
    abstract val pageName: String

    override val screenName: String?
        get() = pageName

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (!injected) {
            injected = true
            (FragmentComponentManager(this).generatedComponent() as RemindAudienceInjector).inject(this as RemindFeedEventAudienceFragment)
        }
    }

    /** Keeps [binding] as its root's tag, where BindingFragment reads it back. */
    fun <T : androidx.viewbinding.ViewBinding> bindBinding(binding: T): T {
        binding.root.tag = binding
        return binding
    }

    /** While loading, the screen takes no input. */
    fun setLoading(loading: Boolean) {
        view?.setEnabledDeep(!loading)
    }

    /** Closes the screen: the keyboard goes and the screen leaves its parent's back stack. */
    fun dismissFragment() {
        hideKeyboard()
        parentFragmentManager.popBackStack()
    }
}
