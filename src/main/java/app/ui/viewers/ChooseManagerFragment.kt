package app.ui.viewers

import account.profile.PickerSelections
import app.di.ResourceIds3
import app.diff.PresenterConfig
import app.picker.recipients.AbstractPickerFragment.Companion.Builder
import com.welleno.android.core.data.model.ui.base.PickerItem
import javax.inject.Inject

class ChooseManagerFragment : ViewerFragment() {

    @Inject
    lateinit var searchPresenter: PickerSearchPresenter

    @Inject
    lateinit var chooserState: PickerSelections

    override val screenName = "ChooseManagerFragment"

    override fun getBuilder(): Builder {
        return Builder(PresenterConfig(ResourceIds3.managerPickerText, searchPresenter))
                .withSelection(chooserState.manager?.valueOrNull()?.let { listOf(it) })
                .setOnItemPicked { item -> onItemPicked(item) }
                .withTitle(ResourceIds3.chooseManagerTitle)
    }

    //When a picker item is picked, we select it as manager, and close
    private fun onItemPicked(item: PickerItem) {
        // State is updated before the back press handler closes the picker, so whatever handles
        // completion sees the new manager.
        chooserState.selectManager(item)
        backPressHandler()
    }

    companion object {
        fun newInstance(): ChooseManagerFragment {
            return ChooseManagerFragment()
        }

        /**
         * The fully qualified class name, which is unique per class.
         */
        val fragmentTag = ChooseManagerFragment::class.java.name
    }
}
