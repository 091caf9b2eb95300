package app.contact.detail

import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import app.branding.BrandingColorizer
import com.welleno.android.core.data.ConfigManager
import com.welleno.android.core.data.DataManager
import com.welleno.android.core.data.EventBus
import com.welleno.android.core.ui.base.activity.BaseActivity
import dagger.hilt.android.internal.managers.FragmentComponentManager

/**
 * Base of a detail screen pushed over the tabs: injected once on attach, it reaches the
 * activity's services, keeps its binding as the root view's tag and hides the bottom navigation.
 */
abstract class BaseDetailFragment : Fragment() {

    lateinit var configManager: ConfigManager

    private var injected = false

    val dataManager: DataManager
        get() = (requireActivity() as BaseActivity).dataManager

    val rxEventBus: EventBus
        get() = (requireActivity() as BaseActivity).rxEventBus

    val brandingService: BrandingColorizer
        get() = (requireActivity() as BaseActivity).brandingService

    abstract fun getScreenName(): String

    open fun applyWindowInsets() {
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (!injected) {
            injected = true
            (FragmentComponentManager(this).generatedComponent() as ContactDetailInjector).inject(this as ContactDetailFragment)
        }
    }

    /** Keeps [binding] as its root's tag, where BindingFragment reads it back. */
    fun <T : androidx.viewbinding.ViewBinding> setBinding(binding: T): T {
        binding.root.tag = binding
        return binding
    }

    fun refreshStatusBar() = applyWindowInsets()

    fun setBottomNavigationVisible(visible: Boolean) {
        activity?.findViewById<View>(com.welleno.android.R.id.bottomNav)?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun hideKeyboard() {
        (activity as? BaseActivity)?.hideKeyboard()
    }
}
