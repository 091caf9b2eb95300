/*
 * Registers two item delegates on a diffing list adapter: a separator whose callback triggers
 * help, and generic rows that forward click events.
 */
package app.accountswitch

import app.ui.list.DiffItemAdapter
import app.list.items.ClickEvent
import app.list.items.GenericItemAdapter
import app.ui.separator.SeparatorDelegate

class AccountSwitchBinder : DiffItemAdapter() {
    fun bindEvents(onClick: (ClickEvent) -> Unit, onHelpClicked: () -> Unit) {
        delegatesManager.addDelegate(SeparatorDelegate({ onHelpClicked() }, null))
            .addDelegate(GenericItemAdapter { onClick(it) })
    }
}
