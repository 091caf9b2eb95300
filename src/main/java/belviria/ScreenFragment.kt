package belviria

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import extensions.setEnabledDeep

/**
 * Base of a full-screen form: it names itself for analytics, fits its app bar to the insets once
 * its view exists, and keeps the binding it inflates as its root's tag.
 */
abstract class ScreenFragment : Fragment() {

    abstract fun getScreenName(): String

    /** Fits the app bar to the window's insets; called once the view is created. */
    open fun applyAppBarInsets() {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        applyAppBarInsets()
    }

    /** While loading, the form takes no input. */
    fun setLoading(loading: Boolean) {
        view?.setEnabledDeep(!loading)
    }

    /** Keeps the binding as its root's tag, where BindingFragment reads it back. */
    fun <T : androidx.viewbinding.ViewBinding> bindBinding(binding: T): T {
        binding.root.tag = binding
        return binding
    }
}
