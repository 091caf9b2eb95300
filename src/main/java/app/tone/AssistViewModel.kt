/*
 * A list adapter for the assist screen that hands each item type to its own delegate: text input,
 * separator, button group, button item and banner. Delegates exist only after buildAdapter has
 * run.
 */
package app.tone

import app.ui.list.DiffItemAdapter
import app.ui.separator.SeparatorDelegate
import banner.BannerAdapter
import edittext.items.EditTextAdapter
import relay.Relay
import ui.buttons.ButtonGroupAdapter
import ui.buttons.ButtonItemAdapter
import ui.buttons.ButtonClickEvent

class AssistViewModel : DiffItemAdapter() {

  /**
   * The same relay instance goes to both button delegates, so both read one shared enabled stream.
   */
  private var editorEnabledRelay: Relay<Boolean> = Relay.create()

  fun buildAdapter(
    onTextChanged: (String) -> Unit,
    onButtonClicked: (ButtonClickEvent) -> Unit
  ) {
    // Text edits go to onTextChanged. Clicks from grouped buttons and from single buttons both
    // reach onButtonClicked.
    delegatesManager.addDelegate(EditTextAdapter(onTextChanged))
      .addDelegate(SeparatorDelegate(null, null))
      .addDelegate(ButtonGroupAdapter(onButtonClicked, editorEnabledRelay))
      .addDelegate(ButtonItemAdapter(onButtonClicked, editorEnabledRelay))
      .addDelegate(BannerAdapter())
  }
}
