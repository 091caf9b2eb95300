package donotdisturb

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.fragment.SnackbarHost
import dagger.hilt.android.internal.managers.FragmentComponentManager
import fragment.BaseFragment

/**
 * Base of the do-not-disturb screen: injected once on attach, it keeps its binding as the root
 * view's tag. Inside a root host it opens screens as children; over the tabs it pushes them.
 */
abstract class DndBaseFragment : BaseFragment() {

    private var injected = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (!injected) {
            injected = true
            (FragmentComponentManager(this).generatedComponent() as DoNotDisturbInjector).inject(this as DoNotDisturbFragment)
        }
    }

    override fun onDestroyView() {
        navigationVisible = true
        super.onDestroyView()
    }

    open fun applyInsets() {
    }

    /** Keeps [binding] as its root's tag, where BindingFragment reads it back. */
    fun <T : androidx.viewbinding.ViewBinding> bindViewBinding(binding: T): T {
        binding.root.tag = binding
        return binding
    }

    fun setNavigationEnabled(enabled: Boolean) {
        navigationVisible = enabled
    }

    fun navigateTo(fragment: Fragment) = (this as SnackbarHost).navigate(fragment)

    fun finishScreen() = (this as SnackbarHost).popChild()
}
