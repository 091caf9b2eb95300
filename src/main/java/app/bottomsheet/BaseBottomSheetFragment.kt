package app.bottomsheet

import android.content.Context
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dagger.hilt.android.internal.managers.FragmentComponentManager

/**
 * Injecting base of [ContentBottomSheet]: its bus is set once, on the first attach. Keeps a
 * binding as its root view's tag.
 */
abstract class BaseBottomSheetFragment : BottomSheetDialogFragment() {
    private var injected = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (!injected) {
            injected = true
            (FragmentComponentManager(this).generatedComponent() as Injector).injectContentBottomSheet(this as ContentBottomSheet)
        }
    }

    fun <T : androidx.viewbinding.ViewBinding> bindBinding(binding: T): T {
        binding.root.tag = binding
        return binding
    }

    /** The component injects the content sheet through this. */
    interface Injector {
        fun injectContentBottomSheet(sheet: ContentBottomSheet)
    }
}
