package app.report2

import app.ui.list.DiffItemAdapter
import app.ui.separator.SeparatorDelegate
import banner.BannerAdapter
import edittext.items.EditTextAdapter
import relay.Relay
import ui.buttons.ButtonGroupAdapter
import ui.buttons.ButtonItemAdapter
import ui.buttons.ButtonClickEvent

/**
 * Controller for the Report2 UI that routes edit text, separator, button group, button and banner
 * items to their delegates.
 */
class ReportEditorController : DiffItemAdapter() {

  // Enabled state shared by the button group and button delegates
  private var enabledSubject: Relay<Boolean> = Relay.create()

  /**
   * Registers a delegate for each item type ReportEditor builds, plus banners. The group and
   * single buttons share one click callback and one enabled relay.
   */
  fun bind(onTextChanged: (String) -> Unit, onButtonClicked: (ButtonClickEvent) -> Unit) {
    delegatesManager
        .addDelegate(EditTextAdapter(onTextChanged))
        .addDelegate(SeparatorDelegate(null, null))
        .addDelegate(ButtonGroupAdapter(onButtonClicked, enabledSubject))
        .addDelegate(ButtonItemAdapter(onButtonClicked, enabledSubject))
        .addDelegate(BannerAdapter())
  }
}
