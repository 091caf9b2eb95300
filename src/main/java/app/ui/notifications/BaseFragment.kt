package app.ui.notifications

import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import app.branding.BrandingColorizer

/**
 * Base of the notification settings screen: injects it on its first attach and gives it the
 * branding and the main screen's bottom navigation.
 */
abstract class BaseFragment : Fragment(), le.c_2 {

    lateinit var colorizer: BrandingColorizer

    private var componentManager: ie.f_2? = null

    private var injected = false

    abstract fun getScreenName(): String

    /** Sets up this screen's app bar once its view exists. */
    abstract fun setupAppBar()

    override fun I7(): Any {
        val manager = componentManager ?: ie.f_2(this).also { componentManager = it }
        return manager.I7()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (!injected) {
            injected = true
            (I7() as NotificationSettingsInjector).injectNotificationSettings(this as NotificationSettingsFragment)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: android.os.Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupAppBar()
    }

    fun getBrandingService() = colorizer

    /** Shows or hides the main screen's bottom navigation. */
    fun setNavigationVisible(visible: Boolean) {
        activity?.findViewById<View>(com.welleno.android.R.id.bottomNav)?.visibility =
            if (visible) View.VISIBLE else View.GONE
    }
}
