package app.ui.base

import android.content.Context
import android.view.View
import androidx.annotation.StringRes
import com.google.android.material.snackbar.Snackbar
import com.welleno.android.core.ui.base.activity.BaseActivity
import dagger.hilt.android.internal.managers.FragmentComponentManager

/**
 * Base of a screen pushed over the main tabs: injected once on attach, it keeps its binding as the
 * root view's tag and may hide the activity's toolbar and bottom navigation while it shows.
 */
abstract class BaseFragment : fragment.BaseFragment() {

    private var injected = false

    /** False while a full-screen screen (such as the stories pager) draws its own header. */
    var toolbarVisible: Boolean = true

    /** Whether this screen adds items to the activity's options menu. */
    var showsMenuItems: Boolean = false
        set(value) {
            field = value
            setHasOptionsMenu(value)
        }

    var bottomBarVisible: Boolean
        get() = navigationVisible
        set(value) {
            navigationVisible = value
        }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (!injected) {
            injected = true
            (FragmentComponentManager(this).generatedComponent() as FragmentInjector).injectFragment(this)
        }
    }

    /** Keeps [binding] as its root's tag, where BindingFragment reads it back. */
    fun <T : androidx.viewbinding.ViewBinding> bindBinding(binding: T): T {
        binding.root.tag = binding
        return binding
    }

    fun showMessage(@StringRes message: Int) {
        view?.let { Snackbar.make(it, getString(message), Snackbar.LENGTH_SHORT).show() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        bottomBarVisible = true
    }
}
