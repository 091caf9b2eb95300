package account.profile

import android.content.Context
import android.net.Uri
import com.welleno.android.core.data.DataManager
import dagger.hilt.android.internal.managers.FragmentComponentManager
import res.R
import ui.bottomsheet.BottomSheetFragment
import ui.bottomsheet.BottomSheetUiModel

/**
 * Base of the edit-profile screen: injected once on attach, it keeps its binding as the root
 * view's tag, hides the bottom navigation while it is up and tells the screen under it, when that
 * one is an [EditProfileHost], of a reload or an uploaded photo.
 */
abstract class BaseFragment : fragment.BaseFragment() {

    lateinit var dataManager: DataManager

    private var injected = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (!injected) {
            injected = true
            (FragmentComponentManager(this).generatedComponent() as EditProfileInjector).inject(this as EditProfileFragment)
        }
        navigationVisible = false
    }

    override fun onViewCreated(view: android.view.View, savedInstanceState: android.os.Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        navigationVisible = false
    }

    override fun onDestroyView() {
        navigationVisible = true
        super.onDestroyView()
    }

    /** Keeps [binding] as its root's tag, where BindingFragment reads it back. */
    fun <T : androidx.viewbinding.ViewBinding> bindViewBinding(binding: T): T {
        binding.root.tag = binding
        return binding
    }

    fun setToolbarElevated(elevated: Boolean) {
        view?.findViewById<android.view.View>(app.di.ResourceIds.app_bar)?.elevation = if (elevated) 4f else 0f
    }

    fun setOnBackPressed(handler: (() -> Boolean)?) = setBackPressHandler(handler)

    /** The screen this one was opened over, or one that does nothing when that is no host. */
    fun editProfileHost(): EditProfileHost =
        parentFragmentManager.fragments.lastOrNull { it !== this && it is EditProfileHost } as? EditProfileHost
            ?: EditProfileHost.None

    /** The profile photo's options; [remove] is offered only when there is a photo to remove. */
    fun showPhotoOptions(remove: BottomSheetUiModel.Item?) {
        val options = BottomSheetUiModel(R.string.profile_picture)
        remove?.let { options.addItem(it) }
        BottomSheetFragment.newInstance(options).show(childFragmentManager, BottomSheetFragment.TAG)
    }
}

/** A screen under the edit-profile screen that shows the profile. */
interface EditProfileHost {
    fun reload()
    fun onPhotoUploaded(uri: Uri?)

    object None : EditProfileHost {
        override fun reload() {}
        override fun onPhotoUploaded(uri: Uri?) {}
    }
}
