package conversation.settings

import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import app.branding.BrandingColorizer

/**
 * Base of a conversation's notification setting: injects it on its first attach, fits its app bar
 * once its view exists, and gives it the branding, its binding's tag and the main screen's bottom
 * navigation.
 */
abstract class SettingsList : Fragment(), dagger.hilt.internal.GeneratedComponentManager<Any> {

    lateinit var brandingService: BrandingColorizer

    private var componentManager: dagger.hilt.android.internal.managers.FragmentComponentManager? = null

    private var injected = false

    abstract val screenName: String

    /** Fits the app bar to the window's insets; called once the view is created. */
    abstract fun applyAppBarInsets()

    override fun generatedComponent(): Any {
        val manager = componentManager ?: dagger.hilt.android.internal.managers.FragmentComponentManager(this).also { componentManager = it }
        return manager.generatedComponent()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (!injected) {
            injected = true
            (generatedComponent() as ConversationSettingsInjector).inject(this as ConversationSettingsFragment)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: android.os.Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        applyAppBarInsets()
    }

    /** Keeps the binding as its root's tag, where BindingFragment reads it back. */
    fun <T : androidx.viewbinding.ViewBinding> getBinding(binding: T): T {
        binding.root.tag = binding
        return binding
    }

    /** Shows or hides the main screen's bottom navigation. */
    fun setToolbarVisible(visible: Boolean) {
        activity?.findViewById<View>(com.welleno.android.R.id.bottomNav)?.visibility =
            if (visible) View.VISIBLE else View.GONE
    }
}
