package app.accountswitch

import android.content.Context
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.welleno.android.core.data.DataManager

/**
 * Base of the account switcher: injected once on attach through the app's component, it keeps its
 * binding as the root view's tag and hands the status bar's height to [applyInsets].
 */
abstract class BaseFragment : app.ui.base.BaseFragment() {

    lateinit var dataManager: DataManager

    /** The status bar's height over this screen, as the last insets gave it. */
    var topInset: Int = 0
        private set

    /** Applies [topInset] to this screen's views; called whenever the insets change. */
    open fun applyInsets() {
    }

    override fun setupInsets() {
        ViewCompat.setOnApplyWindowInsetsListener(requireView()) { _, insets ->
            topInset = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
            applyInsets()
            insets
        }
    }

    /** The context this screen is attached to; throws when it is not attached. */
    fun fragmentContext(): Context = requireContext()

    /** Keeps [binding] as its root's tag, where BindingFragment reads it back. */
    fun <T : androidx.viewbinding.ViewBinding> attachBinding(binding: T): T = bindBinding(binding)
}
