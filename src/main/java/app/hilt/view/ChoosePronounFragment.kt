/*
 * Builds the pronoun picker screen. The injected presenter supplies the rows, and the shared
 * PickerSelections state both preselects the current pronoun and receives the user's pick or
 * clear.
 */
package app.hilt.view

import account.profile.PickerSelections
import app.di.ResourceIds3
import app.diff.ClearItem
import app.diff.PresenterConfig
import app.picker.recipients.AbstractPickerFragment
import option.Maybe2
import javax.inject.Inject

class ChoosePronounFragment : HiltViewBase() {
    override val screenName = "ChoosePronounFragment"
    
    @Inject
    lateinit var  chooserState: PickerSelections
    @Inject
    lateinit var  searchPresenter : PronounPickerPresenter
    override fun getBuilder(): AbstractPickerFragment.Companion.Builder {
        // selectFrom gets a one-element list only when pronounToSelect holds a value. Otherwise it
        // gets null.
        return AbstractPickerFragment.Companion.Builder(
                PresenterConfig(ResourceIds3.pronoun_picker_title, searchPresenter))
                .appendFee()
                .selectFrom(chooserState.pronounToSelect?.valueOrNull()?.let { listOf(it)})
                .clearItem(ClearItem(ResourceIds3.pronoun_picker_clear_label, ResourceIds3.pronoun_picker_clear_icon)) {
                    // Clearing resets the pronoun picker state to Maybe2.None() rather than to
                    // null.
                    chooserState.setPronounPicker(Maybe2.None())
                }
                .showBottomSheet(false)
                .onPickerResult {
                    // The pick is stored in the shared state before backPressHandler runs, so the
                    // state is already updated when the screen leaves.
                    chooserState.selectPronoun(it)
                    backPressHandler()
                }
                .setRecentsHeader(ResourceIds3.pronoun_picker_recents_header)
    }

    companion object {
        val TAG: String = ChoosePronounFragment::class.java.name

        fun newInstance(): ChoosePronounFragment {
            return ChoosePronounFragment()
        }
    }
}
