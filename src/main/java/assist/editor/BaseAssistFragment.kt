package assist.editor

import android.content.Context
import android.os.Bundle
import android.view.View
import app.bottomsheet.BottomSheetHost
import dagger.hilt.android.internal.managers.FragmentComponentManager
import fragment.BaseFragment

/**
 * Base of the writing assistant's chooser: injected once on attach, it keeps its binding as the
 * root view's tag, fits its chrome to the window once the view exists and closes itself.
 */
abstract class BaseAssistFragment : BaseFragment() {

    private var injected = false

    /** Fits the screen's toolbar to the window's insets. */
    abstract fun configureChrome()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (!injected) {
            injected = true
            (FragmentComponentManager(this).generatedComponent() as AssistEditorInjector).inject(this as AssistEditorFragment)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        configureChrome()
    }

    /** Keeps [binding] as its root's tag, where BindingFragment reads it back. */
    fun <T : androidx.viewbinding.ViewBinding> setBinding(binding: T): T {
        binding.root.tag = binding
        return binding
    }

    /** Opens the bottom sheet the chooser shows in, if any, to its full height. */
    fun configureSheet() = (this as? BottomSheetHost)?.matchSheetHeight()

    /** Closes the chooser. */
    fun dismissEditor() {
        parentFragmentManager.popBackStack()
    }
}
