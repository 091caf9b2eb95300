// Stand-in for the editor SDK's TextOptionToolPanel: the panel for the text options; it shows no UI.
package ly.img.android.pesdk.ui.panels;

import ly.img.android.pesdk.backend.model.state.manager.StateHandler;

public class TextOptionToolPanel extends AbstractToolPanel {
  public TextOptionToolPanel(StateHandler stateHandler) {
    super(stateHandler);
  }
}
