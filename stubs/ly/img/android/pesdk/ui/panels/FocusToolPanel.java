// Stand-in for the editor SDK's FocusToolPanel: the panel for the focus tool; it shows no UI.
package ly.img.android.pesdk.ui.panels;

import ly.img.android.pesdk.backend.model.state.manager.StateHandler;

public class FocusToolPanel extends AbstractToolPanel {
  public FocusToolPanel(StateHandler stateHandler) {
    super(stateHandler);
  }
}
