package app.ui.base

import android.view.View

/**
 * Interface helper type for implementing a fragment with a corresponding
 * binding class.
 */
interface BindingFragment<T: androidx.viewbinding.ViewBinding> {
    /**
     * return inflated view binding
     */
    val binding: T
        get() = bindingOrNull
            ?: throw IllegalStateException("Binding access attempted when fragment is not in created state.")

    /**
     * Binding stored as the tag of the root view, or null.
     */
    val bindingOrNull: T?
        get() = getView()?.tag as? androidx.viewbinding.ViewBinding as? T

    /**
     * Return fragment root view.
     */
    fun getView(): View?

    /**
     * Stores this binding as the tag of its root view.
     */
    fun T.attachBindingTag(): T {
        // bindingOrNull reads this tag back, so onCreateView must return the root of a binding
        // passed through here.
        root.tag = this
        return this
    }
}
