package app.userstatus

import android.content.Context
import android.os.Bundle
import android.view.View
import dagger.hilt.android.internal.managers.FragmentComponentManager
import fragment.BaseFragment

/**
 * Base of the status screen: injected once on attach, it keeps its binding as the root view's tag
 * and lays out its app bar once the view exists. Shown over the tabs, it hides the bottom
 * navigation while it is up.
 */
abstract class BaseStatusFragment : BaseFragment() {

    private var injected = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (!injected) {
            injected = true
            (FragmentComponentManager(this).generatedComponent() as UserStatusInjector).inject(this as UserStatusFragment)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        configureAppBar()
    }

    override fun onDestroyView() {
        navigationVisible = true
        super.onDestroyView()
    }

    open fun configureAppBar() {
    }

    /** Keeps [binding] as its root's tag, where BindingFragment reads it back. */
    fun <T : androidx.viewbinding.ViewBinding> bindViewBinding(binding: T): T {
        binding.root.tag = binding
        return binding
    }

    /** Whether the bottom navigation is usable while this screen is up. */
    fun setInteractive(interactive: Boolean) {
        navigationVisible = interactive
    }

    fun closeScreen() {
        parentFragmentManager.popBackStack()
    }

    fun onFocusGained() = showKeyboard()
}
