package app.picker.list

import com.jakewharton.rxrelay2.PublishRelay
import app.diff.AllItem
import app.picker.recipients.PickerListState
import app.ui.list.DiffItemAdapter
import com.welleno.android.core.data.model.ui.base.DiffItem
import com.welleno.android.core.data.model.ui.base.PickerItem
import io.reactivex.Observable

class PickerListAdapter(
    private val pickerListState: PickerListState
) : DiffItemAdapter() {

    /**
     * Taps from item rows go to itemClickRelay and toggle actions to actionRelay; subscribers
     * receive events from every row the adapter binds.
     */
    val itemClickRelay: PublishRelay<PickerItem> = PublishRelay.create()
    val actionRelay: PublishRelay<AllItem> = PublishRelay.create()

    fun addDelegates(
        multiSelect: Boolean,
        showDivider: Boolean,
        onClickClear: () -> Unit,
        vararg delegates: com.hannesdorfmann.adapterdelegates4.AdapterDelegate<List<DiffItem>>
    ) {
        // Caller-supplied delegates are registered before the built-in ones
        delegates.map {
            delegatesManager.addDelegate(it)
        }

        // All built-in delegates share this adapter's relays and pickerListState.
        delegatesManager.addDelegate(PickerItemDelegate(pickerListState, itemClickRelay, multiSelect, showDivider))
            .addDelegate(PickerToggleDelegate(actionRelay))
            .addDelegate(ActionItemDelegate(onClickClear))
            .addDelegate(PlaceholderDelegate())
    }

    /**
     * Emits the item count once the last row is bound, asking for the next page; a count is asked
     * for only once, so rebinding the same last row does not ask again.
     */
    fun loadMoreRequests(): Observable<Int> = getChanges()
        .filter { position -> itemCount - position < 2 }
        .map { itemCount }
        .distinctUntilChanged()

}
