/*
 * Adapter for the settings list that shows separators and generic items and routes item clicks to
 * a listener that can be swapped.
 */
package app.settings

import app.list.items.ClickEvent
import app.list.items.GenericItemAdapter
import app.ui.list.DiffItemAdapter
import app.ui.separator.SeparatorDelegate

class PreferenceSectionController : DiffItemAdapter() {

    private var currentClickListener: ((ClickEvent) -> Unit)? = null
    private var delegatesRegistered = false

    /**
     * Registers both delegates on the first call; later calls only replace the click listener.
     */
    fun bindClickListener(onClickPreference: ((ClickEvent) -> Unit)) {
        currentClickListener = onClickPreference
        if (delegatesRegistered) return
        delegatesRegistered = true
        // The delegate reads currentClickListener at click time, so a later bindClickListener call
        // redirects clicks without adding delegates again.
        delegatesManager.addDelegate(SeparatorDelegate(null, null))
            .addDelegate(GenericItemAdapter { event -> currentClickListener?.invoke(event) })
    }
}
