package media

import android.content.Context
import dagger.hilt.android.internal.managers.FragmentComponentManager

/**
 * Base of a conversation's media page: injected once on attach, it keeps its binding as the root
 * view's tag.
 */
abstract class MediaBaseFragment : fragment.BaseFragment() {

    private var injected = false

    /** Whether the page shows its loading state; it loads from what is stored, so it starts without. */
    var isLoadingEnabled = true
        private set

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (!injected) {
            injected = true
            (FragmentComponentManager(this).generatedComponent() as MediaInjector).inject(this as MediaFragment)
        }
    }

    fun setLoadingEnabled(enabled: Boolean) {
        isLoadingEnabled = enabled
    }

    /** Keeps [binding] as its root's tag, where BindingFragment reads it back. */
    fun <T : androidx.viewbinding.ViewBinding> bindViewBinding(binding: T): T {
        binding.root.tag = binding
        return binding
    }
}
