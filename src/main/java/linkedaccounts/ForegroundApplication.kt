package linkedaccounts

import android.content.Context
import dagger.hilt.android.internal.managers.FragmentComponentManager
import fragment.BaseFragment

/**
 * Base of the linked accounts screen: injected once on attach, it keeps its binding as the root
 * view's tag.
 */
abstract class ForegroundApplication : BaseFragment() {

    private var injected = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (!injected) {
            injected = true
            (FragmentComponentManager(this).generatedComponent() as LinkedAccountsInjector).inject(this as LinkedAccountsFragment)
        }
    }

    /** Keeps [binding] as its root's tag, where BindingFragment reads it back. */
    fun <T : androidx.viewbinding.ViewBinding> attachBinding(binding: T): T {
        binding.root.tag = binding
        return binding
    }

    /** Called once the screen's content has loaded; screens fit their views to the insets here. */
    open fun showLoadedState() {
    }

    /** While loading, the screen takes no input. */
    fun setLoading(loading: Boolean) {
        view?.isEnabled = !loading
    }
}

/** Implemented by the app's component to inject the linked accounts screen. */
interface LinkedAccountsInjector {
    fun inject(fragment: LinkedAccountsFragment)
}
