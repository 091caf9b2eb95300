package app.picker

import D5.c_2
import app.ui.list.DiffItemAdapter
import com.welleno.android.core.data.model.ui.base.PickerItem

/**
 * Not an AdapterDelegate, this can be used directly.
 */
class PickerChipsViewModel : DiffItemAdapter() {

    private var pickerItems: List<PickerItem> = ArrayList()

    val selectionRelay: c_2<PickerItem> = c_2.e()

    /**
     * Each call registers another PickerItemAdapter, all sharing selectionRelay.
     */
    fun publishAdapter() {
        delegatesManager.addDelegate(PickerItemAdapter(selectionRelay))
    }
}
