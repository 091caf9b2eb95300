package account.delete

import android.content.Context
import androidx.fragment.app.Fragment
import app.ui.base.BindingFragment
import com.welleno.android.core.data.DataManager
import com.welleno.android.core.data.EventBus

/**
 * Base of the delete account screen: injected on its first attach, it names itself for analytics
 * and keeps its binding as the root view's tag.
 */
abstract class HubView : Fragment(), dagger.hilt.internal.GeneratedComponentManager<Any> {

    lateinit var dataManager: DataManager

    lateinit var rxEventBus: EventBus

    private var componentManager: dagger.hilt.android.internal.managers.FragmentComponentManager? = null

    private var injected = false

    /** The name this screen reports to analytics. */
    abstract val screenName: String

    override fun generatedComponent(): Any {
        val manager = componentManager ?: dagger.hilt.android.internal.managers.FragmentComponentManager(this).also { componentManager = it }
        return manager.generatedComponent()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (!injected) {
            injected = true
            (generatedComponent() as DeleteAccountInjector).inject(this as DeleteAccountFragment)
        }
    }

    /** The context this screen is attached to; throws when it is not attached. */
    fun screenContext(): Context = requireContext()

    /** Keeps [binding] as its root's tag, where BindingFragment reads it back. */
    fun <T : androidx.viewbinding.ViewBinding> attachBinding(binding: T): T {
        binding.root.tag = binding
        return binding
    }
}

/** The binding of a screen whose view exists; throws otherwise. */
fun <T : androidx.viewbinding.ViewBinding> BindingFragment<T>.requireBinding(): T = binding
