package app.ui.base

import android.view.View

/**
 * A screen that keeps its view binding as its root view's tag and fits its own app bar to the
 * window insets.
 */
interface GalleryBindings<T : androidx.viewbinding.ViewBinding> {

    /** The binding of the screen's view; throws while the screen has no view. */
    val binding: T
        get() = getView()?.tag as? T
            ?: throw IllegalStateException("Binding access attempted when fragment is not in created state.")

    fun getView(): View?

    /** Keeps [binding] as the tag of its root view, where [GalleryBindings.binding] reads it. */
    fun bindBinding(binding: T): T {
        binding.root.tag = binding
        return binding
    }

    fun applyInsetsToAppBar()
}
