package app.settings

import app.list.items.ClickEvent
import app.list.items.GenericItemAdapter
import app.ui.list.DiffItemAdapter
import app.ui.separator.SeparatorDelegate

class PreferenceSectionController : DiffItemAdapter() {

    /**
     * Call once per adapter, because each call registers both delegates again.
     */
    fun bindClickListener(onClickPreference: ((ClickEvent) -> Unit)) {
        delegatesManager.addDelegate(SeparatorDelegate(null, null))
            .addDelegate(GenericItemAdapter(onClickPreference))
    }
}
