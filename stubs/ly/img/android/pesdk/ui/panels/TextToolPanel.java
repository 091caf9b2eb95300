// Stand-in for the editor SDK's TextToolPanel: the panel for the text tool; it shows no UI.
package ly.img.android.pesdk.ui.panels;

import ly.img.android.pesdk.backend.model.state.manager.StateHandler;

public class TextToolPanel extends AbstractToolPanel {
  public TextToolPanel(StateHandler stateHandler) {
    super(stateHandler);
  }
}
