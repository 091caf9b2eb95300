package app.conversation.media

import android.content.Context
import android.view.View
import dagger.hilt.android.internal.managers.FragmentComponentManager
import extensions.applyNavigationBarsInsets

/** Base of a conversation's media and documents screen: injected once on attach. */
abstract class ConversationFragmentBase : fragment.BaseFragment() {

    private var injected = false

    /** Whether snackbars of this conversation show over this screen. */
    var isSnackbarContainer = true
        private set

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (!injected) {
            injected = true
            (FragmentComponentManager(this).generatedComponent() as MediaAndDocsInjector).inject(this as MediaAndDocsFragment)
        }
    }

    /** Follows the conversation this screen shows; [snackbarContainer] says whether its snackbars show here. */
    fun subscribeConversation(snackbarContainer: Boolean) {
        isSnackbarContainer = snackbarContainer
    }

    /** Keeps [binding] as its root's tag, where BindingFragment reads it back. */
    fun <T : androidx.viewbinding.ViewBinding> attachBinding(binding: T): T {
        binding.root.tag = binding
        return binding
    }

    /** Brings the app bar back into view. */
    open fun showAppBar() {
    }

    /** Keeps [view] clear of the navigation bar. */
    fun applyInsets(view: View) {
        view.applyNavigationBarsInsets()
    }
}
