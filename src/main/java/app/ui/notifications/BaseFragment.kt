package app.ui.notifications

import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import app.branding.BrandingColorizer

/**
 * Base of the notification settings screen: injects it on its first attach and gives it the
 * branding and the main screen's bottom navigation.
 */
abstract class BaseFragment : Fragment(), dagger.hilt.internal.GeneratedComponentManager<Any> {

    lateinit var colorizer: BrandingColorizer

    private var componentManager: dagger.hilt.android.internal.managers.FragmentComponentManager? = null

    private var injected = false

    abstract fun getScreenName(): String

    /** Sets up this screen's app bar once its view exists. */
    abstract fun setupAppBar()

    override fun generatedComponent(): Any {
        val manager = componentManager ?: dagger.hilt.android.internal.managers.FragmentComponentManager(this).also { componentManager = it }
        return manager.generatedComponent()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (!injected) {
            injected = true
            (generatedComponent() as NotificationSettingsInjector).injectNotificationSettings(this as NotificationSettingsFragment)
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
