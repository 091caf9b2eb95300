package app.conversation.members

import android.content.Context
import android.os.Bundle
import android.view.View
import dagger.hilt.android.internal.managers.FragmentComponentManager

/**
 * Base of a conversation's members screen: injected once on attach, it keeps its binding as the
 * root view's tag and fits its views to the window once they exist.
 */
abstract class BaseMvpFragment : fragment.BaseFragment() {

    private var injected = false

    /** Fits the screen's views to the window's insets; called once the view is created. */
    abstract fun applyWindowInsets()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (!injected) {
            injected = true
            (FragmentComponentManager(this).generatedComponent() as ConversationMembersInjector).inject(this as ConversationMembersFragment)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        applyWindowInsets()
    }

    /** Keeps [binding] as its root's tag, where BindingFragment reads it back. */
    fun <T : androidx.viewbinding.ViewBinding> binding2(binding: T): T {
        binding.root.tag = binding
        return binding
    }

    /** While loading, the screen takes no taps. */
    open fun setLoading(isLoading: Boolean) {
        view?.isEnabled = !isLoading
    }
}
