package help

import android.content.Context
import androidx.fragment.app.Fragment
import com.welleno.android.core.data.DataManager
import com.welleno.android.core.data.EventBus

/**
 * Base of the help and support screen: injected on its first attach, it names itself for
 * analytics and keeps its binding as the root view's tag.
 */
abstract class HelpBaseFragment : Fragment(), dagger.hilt.internal.GeneratedComponentManager<Any> {

    lateinit var dataManager: DataManager

    lateinit var rxEventBus: EventBus

    private var componentManager: dagger.hilt.android.internal.managers.FragmentComponentManager? = null

    private var injected = false

    abstract fun getScreenName(): String

    override fun generatedComponent(): Any {
        val manager = componentManager ?: dagger.hilt.android.internal.managers.FragmentComponentManager(this).also { componentManager = it }
        return manager.generatedComponent()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (!injected) {
            injected = true
            (generatedComponent() as HelpInjector).injectHelp(this as HelpFragment)
        }
    }

    /** Keeps [binding] as its root's tag, where BindingFragment reads it back. */
    fun <T : androidx.viewbinding.ViewBinding> bindBinding(binding: T): T {
        binding.root.tag = binding
        return binding
    }

    /** The rows are local; loading shows nothing of its own on this screen. */
    open fun setLoading(isLoading: Boolean) {
    }
}
