package viewbinding

import android.view.View
import androidx.viewbinding.ViewBinding

/**
 * A fragment that keeps its view binding as the tag of the root view, so the binding lives
 * exactly as long as the view.
 */
interface ViewBindingHolder<T : ViewBinding> {
    val binding: T
        get() = bindingOrNull
            ?: throw IllegalStateException("Binding accessed while the fragment has no view.")

    @Suppress("UNCHECKED_CAST")
    val bindingOrNull: T?
        get() = getView()?.tag as? T

    fun getView(): View?

    /**
     * Stores the binding on its root, which onCreateView then returns.
     */
    fun attachBinding(binding: T): T {
        binding.root.tag = binding
        return binding
    }
}
