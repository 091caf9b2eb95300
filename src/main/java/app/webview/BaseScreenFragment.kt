package app.webview

import android.content.Context
import android.os.Bundle
import android.view.View
import com.welleno.android.core.data.AppUrls
import fragment.BaseFragment
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager

/**
 * Base of the web screens: owns the fragment component that the Hilt subclass injects from in
 * [inject], holds the app urls, and applies the window insets once the view exists.
 */
abstract class BaseScreenFragment : BaseFragment(), GeneratedComponentManager<Any> {

    lateinit var configManager: AppUrls

    private val componentManager by lazy { FragmentComponentManager(this) }

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    private var injected = false

    /** Fills the injected fields from the component; done once, on the first attach. */
    protected open fun inject() {
        (generatedComponent() as WebScreenInjector).injectWebScreen(this)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (!injected) {
            injected = true
            inject()
        }
    }

    /** The name this screen is tracked under. */
    open fun getTrackingName(): String? = screenName

    /** The properties this screen is tracked with; none unless the screen gives its own. */
    open val properties: Map<String, String>
        get() = emptyMap()

    open fun setupWindowInsets() {
    }

    open fun initViews() {
    }

    open fun setProgressVisible(visible: Boolean) {
    }

    /** Tags the root with [binding], so the binding can be read back from the view. */
    fun <T : androidx.viewbinding.ViewBinding> setViewBinding(binding: T): T {
        binding.root.tag = binding
        return binding
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupWindowInsets()
    }
}
