// Stand-in for the editor SDK's TextFontOptionToolPanel: the panel for the text font choice; it shows no UI.
package ly.img.android.pesdk.ui.panels;

import ly.img.android.pesdk.backend.model.state.manager.StateHandler;

public class TextFontOptionToolPanel extends AbstractToolPanel {
  public TextFontOptionToolPanel(StateHandler stateHandler) {
    super(stateHandler);
  }
}
