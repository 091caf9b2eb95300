/*
 * Adapter for the selected-item chips. publishAdapter registers a PickerItemAdapter delegate that
 * pushes each clicked item into selectionRelay.
 */
package app.picker

import com.jakewharton.rxrelay2.PublishRelay
import app.ui.list.DiffItemAdapter
import com.welleno.android.core.data.model.ui.base.PickerItem

/**
 * Not an AdapterDelegate, this can be used directly.
 */
class PickerChipsViewModel : DiffItemAdapter() {

    private var pickerItems: List<PickerItem> = ArrayList()

    /**
     * A PublishRelay only delivers clicks made after subscribing.
     */
    val selectionRelay: PublishRelay<PickerItem> = PublishRelay.create()

    fun publishAdapter() {
        delegatesManager.addDelegate(PickerItemAdapter(selectionRelay))
    }
}
