/*
 * Defines a fragment mixin that shows the current picker selection as a horizontal row of chips.
 * When chips are enabled, initChips sets a horizontal layout manager, creates a chip adapter,
 * hands it to the implementer through setChipAdapter, and subscribes to the selection stream.
 * setupChips attaches the adapter and sends each chip click back to pickerListState as a toggle.
 * Both subscriptions are kept in disposables.
 */
package app.picker

import androidx.recyclerview.widget.RecyclerView
import app.binding3.CoordinatorScreenBinding
import app.picker.recipients.PickerListState
import app.ui.base.BindingFragment
import com.welleno.android.core.ui.base.recyclerview.layoutmanagers.NonPredictiveAnimationLinearLayoutManager
import extensions.setVisible
import io.reactivex.disposables.CompositeDisposable
import logging.Logger

interface PickerChipsView : BindingFragment<CoordinatorScreenBinding> {

    /**
     * Source of the selected items and target of chip clicks.
     */
    val pickerListState: PickerListState

    /**
     * Holds the chip subscriptions.
     */
    val disposables: CompositeDisposable

    fun setChipAdapter(adapter: PickerChipsViewModel)

    /**
     * True if chips are enabled
     */
    var isChipsEnabled: Boolean

    fun initChips() {
        if (isChipsEnabled) {
            binding.chipRecycler.apply {
                layoutManager =
                    NonPredictiveAnimationLinearLayoutManager(context).apply {
                        orientation = RecyclerView.HORIZONTAL
                    }
            }
            val adapter = PickerChipsViewModel()
            setChipAdapter(adapter)
            disposables.add(
                pickerListState.selectionStream.subscribe { selected ->
                    adapter.items = selected
                    // Each new selection replaces the chip list and shows the row only while
                    // something is selected; an empty list hides it.
                    binding.chipRecycler.setVisible(selected.isNotEmpty())
                }
            )
        } else {
            Logger.d("Not enabling chips for this picker.")
            // A disabled picker hides the row and never subscribes, so disposables stays
            // unchanged.
            binding.chipRecycler.setVisible(false)
        }
    }

    /**
     * A chip click is forwarded to pickerListState.toggleItem with the clicked item.
     */
    fun setupChips(adapter: PickerChipsViewModel) {
        // Registers the chip delegate before attachment so the recycler can create views for
        // PickerItem entries.
        adapter.publishAdapter()
        binding.chipRecycler.adapter = adapter
        disposables.add(
            adapter.selectionRelay.subscribe { item ->
                pickerListState.toggleItem(item)
            }
        )
    }
}
