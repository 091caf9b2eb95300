package com.welleno.android.ui.search

import android.content.Context
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.welleno.android.core.data.DataManager
import com.welleno.android.core.ui.base.activity.BaseActivity

/**
 * Base of the search screen: it is pushed over the tabs with a toolbar of its own, which becomes
 * the activity's action bar while it shows, and it answers the back press itself.
 */
abstract class SearchScreenFragment : fragment.BaseFragment() {

    /** The tag this screen is pushed on the back stack under. */
    abstract val fragmentTag: String

    val dataManager: DataManager
        get() = (requireActivity() as BaseActivity).dataManager

    /** A back press goes to [handler] first; null gives it back to the activity. */
    fun setupSoftBack(handler: (() -> Boolean)?) = setBackPressHandler(handler)

    /** The screen's toolbar becomes the action bar, where the screen's menu shows. */
    fun enableLoading(toolbar: Toolbar) {
        (activity as? AppCompatActivity)?.setSupportActionBar(toolbar)
    }

    fun getSupportActionBar(): ActionBar? = (activity as? AppCompatActivity)?.supportActionBar

    /** Whether the action bar shows the activity's title next to this screen's menu. */
    fun setOptionsMenuEnabled(enabled: Boolean) {
        getSupportActionBar()?.setDisplayShowTitleEnabled(enabled)
    }

    /** Last step of showing the view: insets applied and the app bar in view. */
    fun completeViewSetup() {
        setupInsets()
        ensureAppBarVisible()
    }

    fun hostContext(): Context = requireContext()

    /** Keeps [binding] as its root's tag, where BindingFragment reads it back. */
    fun <T : androidx.viewbinding.ViewBinding> bindView(binding: T): T {
        binding.root.tag = binding
        return binding
    }
}

/** A workplace with its own branding gets the empty-results text that names the workplace. */
fun DataManager.usesAlternateEmptyText(): Boolean = hasCustomBranding
