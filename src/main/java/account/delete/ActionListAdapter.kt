/*
 * List adapter for the delete-account screen which, once configured, renders separators, generic
 * rows, callouts and buttons, and passes their clicks to the supplied callbacks.
 */
package account.delete

import ui.buttons.ButtonItemAdapter
import ui.buttons.ButtonClickEvent as ReportEvent
import app.callout.CalloutAdapter
import app.callout.CalloutClickEvent
import app.list.items.ClickEvent
import app.list.items.GenericItemAdapter
import app.ui.list.DiffItemAdapter
import app.ui.separator.SeparatorDelegate

class ActionListAdapter : DiffItemAdapter() {

  fun configure(
    onClickGenericListItem: (ClickEvent) -> Unit,
    onClickCallout: (CalloutClickEvent) -> Unit,
    onClickButton: (ReportEvent) -> Unit
  ) {
    // The separator delegate gets null for both arguments, and each click callback goes to the
    // delegate for its item kind.
    delegatesManager
      .addDelegate(SeparatorDelegate(null, null))
      .addDelegate(GenericItemAdapter(onClickGenericListItem))
      .addDelegate(CalloutAdapter(onClickCallout))
      .addDelegate(ButtonItemAdapter(onClickButton))
  }
}
