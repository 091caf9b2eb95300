/*
 * Picker screen for choosing an alias, built on the shared picker fragment with
 * AliasSearchPresenter as its data source. The chosen alias is written into the injected
 * ChooseAliasState, which other code can subscribe to, and the screen then goes back. An optional
 * clear item is given at creation and survives saved state. When present, it adds a choice that
 * resets the selection.
 */
package alias.picker

import app.diff.ClearItem
import app.diff.PresenterConfig
import app.picker.recipients.AbstractPickerFragment
import app.picker.recipients.AbstractPickerFragment.Companion.Builder
import com.welleno.android.core.data.model.ui.base.PickerItem
import com.welleno.android.core.data.model.ui.feed.AliasSenderItem
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import javax.inject.Inject
import resources.R

class ChooseAliasFragment : AbstractPickerFragment() {

    @Inject lateinit var searchPresenter: AliasSearchPresenter
    @Inject lateinit var chooseAliasState: ChooseAliasState

    /**
     * Set by newInstance and also written to and read back from the saved bundle, because a
     * fragment the system recreates does not pass through newInstance.
     */
    private var canClearItem: ClearItem? = null

    override val screenName: String = "ChooseAliasFragment"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        savedInstanceState?.let {
            canClearItem = it.getParcelable(CAN_CLEAR)
        }
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable(CAN_CLEAR, canClearItem)
    }

    override fun getBuilder(): Builder {
        val pickerConfig = Builder(
            PresenterConfig(
                R.string.alias_search_hint,
                searchPresenter
            )
        )

        // The clear choice is added only when a clear item was supplied, and picking it empties
        // the shared state.
        canClearItem?.let {
            pickerConfig.withClearItem(it) {
                onClearSelected()
            }
        }

        // The current alias, if any, is pre-marked as selected; with no alias, null is passed as
        // the selected items.
        val selectedItems = chooseAliasState.selectedAlias
            ?.let { listOf(PickerItem.from(it)) }

        return pickerConfig.withSelectedItems(selectedItems)
            .withItemSelectedListener { this.onAliasSelected(it) }
            .withTitle(R.string.choose_alias)
    }

    private fun onClearSelected() {
        chooseAliasState.clear()
    }

    private fun onAliasSelected(item: PickerItem) {
        // Copies the picker item's fields into a sender item; the state setter then pushes it to
        // subscribers.
        chooseAliasState.selectedAlias = AliasSenderItem(item.id, item.title, item.description, item.initials, item.profilePhotoId)

        // Leaves the picker only after the choice has been stored.
        backPressHandler.invoke()
    }

    companion object {
        private val CLASS_NAME = ChooseAliasFragment::class.java.name
        private const val CAN_CLEAR = "CAN_CLEAR"

        fun getFragmentTag(): String = CLASS_NAME

        fun newInstance(canClearItem: ClearItem?) = ChooseAliasFragment().apply {
            this.canClearItem = canClearItem
        }
    }
}
