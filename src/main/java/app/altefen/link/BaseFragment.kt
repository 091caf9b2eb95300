package app.altefen.link

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.branding.BrandingColorizer
import com.welleno.android.core.ui.base.activity.BaseActivity
import dagger.hilt.android.internal.managers.FragmentComponentManager

/** Base of the share box's link sheet: injected once on attach, its app bar set up with its view. */
abstract class BaseFragment : Fragment() {

    private var injected = false

    /** Whether the sheet takes the organisation's branding colours. */
    var allowBranding = true
        private set

    abstract fun getScreenName(): String

    /** Fits the app bar to the window once the view exists. */
    abstract fun configureAppBar()

    /** The branding colours, as the hosting activity holds them. */
    val brandingService: BrandingColorizer
        get() = (requireActivity() as BaseActivity).brandingService

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (!injected) {
            injected = true
            (FragmentComponentManager(this).generatedComponent() as AlteFenLinkInjector).inject(this as AlteFenLinkFragment)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        configureAppBar()
    }

    /** Keeps the binding as its root's tag, where the sheet reads it back. */
    fun <T : androidx.viewbinding.ViewBinding> bindView(binding: T): T {
        binding.root.tag = binding
        return binding
    }

    fun setAllowBranding(allow: Boolean) {
        allowBranding = allow
    }

    /** Back presses go to [handler] first while it is set. */
    fun setBackPressHandler(handler: (() -> Boolean)?) {
        (activity as? BaseActivity)?.setBackPressedInterceptor(handler)
    }

    fun showKeyboard() {
        (activity as? BaseActivity)?.showKeyboard()
    }
}
