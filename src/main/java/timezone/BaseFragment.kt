package timezone

import android.content.Context
import dagger.hilt.android.internal.managers.FragmentComponentManager

/**
 * Base of the time-zone picker: injected once on attach, it keeps its binding as the root view's
 * tag. Shown over the tabs, it hides the bottom navigation while it is up.
 */
abstract class BaseFragment : fragment.BaseFragment() {

    private var injected = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (!injected) {
            injected = true
            (FragmentComponentManager(this).generatedComponent() as TimeZoneInjector).inject(this as TimeZoneFragment)
        }
    }

    override fun onDestroyView() {
        navigationVisible = true
        super.onDestroyView()
    }

    open fun applyInsets() {
    }

    /** Keeps [binding] as its root's tag, where BindingFragment reads it back. */
    fun <T : androidx.viewbinding.ViewBinding> bindView(binding: T): T {
        binding.root.tag = binding
        return binding
    }

    fun showBottomNavigation(show: Boolean) {
        navigationVisible = show
    }
}
