package miroVia

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment

/**
 * Base of the posting-rights screen: it names itself, keeps its binding as the root view's tag
 * (where BindingFragment reads it back) and fits its app bar to the insets once the view exists.
 */
abstract class StoryCardState : Fragment() {

    abstract fun getScreenName(): String

    /** Fits this screen's app bar to the window's insets. */
    abstract fun applyAppBarInsets()

    fun <T : androidx.viewbinding.ViewBinding> injectBinding(binding: T): T {
        binding.root.tag = binding
        return binding
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        applyAppBarInsets()
    }
}
