// Stand-in for the editor SDK's ColorOptionTextForegroundToolPanel: the panel for the text colour; it shows no UI.
package ly.img.android.pesdk.ui.panels;

import ly.img.android.pesdk.backend.model.state.manager.StateHandler;

public class ColorOptionTextForegroundToolPanel extends AbstractToolPanel {
  public ColorOptionTextForegroundToolPanel(StateHandler stateHandler) {
    super(stateHandler);
  }
}
