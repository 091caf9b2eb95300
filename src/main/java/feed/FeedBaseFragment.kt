package feed

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.fragment.SnackbarHost
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.welleno.android.core.data.DataManager
import dagger.hilt.android.internal.managers.FragmentComponentManager
import extensions.setEnabledDeep
import fragment.BaseFragment

/**
 * Base of the feed's own screens: injected once on attach, it keeps its binding as the root view's
 * tag. Inside a root host it opens screens as children; over the tabs it pushes them.
 */
abstract class FeedBaseFragment : BaseFragment() {

    lateinit var dataManager: DataManager

    private var injected = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (!injected) {
            injected = true
            (FragmentComponentManager(this).generatedComponent() as FeedBaseInjector).inject(this)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        hideAppBar()
    }

    /** While refreshing, the screen takes no input. */
    fun setRefreshing(refreshing: Boolean) {
        view?.setEnabledDeep(!refreshing)
    }

    /** Fits this screen's app bar to the window insets; screens with an app bar override it. */
    open fun hideAppBar() {
    }

    /** Keeps [binding] as its root's tag, where BindingFragment reads it back. */
    fun <T : androidx.viewbinding.ViewBinding> attachBinding(binding: T): T {
        binding.root.tag = binding
        return binding
    }

    fun navigateTo(fragment: Fragment) = (this as SnackbarHost).navigate(fragment)

    /** Back presses go to [handler] first while it is set; null removes it. */
    fun setBackPressedHandler(handler: (() -> Boolean)?) = setBackPressHandler(handler)

    /** The dialog of the bottom sheet this screen is shown in, or null when it is in none. */
    val bottomSheetDialog: Dialog?
        get() {
            var parent = parentFragment
            while (parent != null && parent !is BottomSheetDialogFragment) {
                parent = parent.parentFragment
            }
            return (parent as? BottomSheetDialogFragment)?.dialog
        }
}

/** The component injects each feed screen through this. */
interface FeedBaseInjector {
    fun inject(fragment: FeedBaseFragment)
}
