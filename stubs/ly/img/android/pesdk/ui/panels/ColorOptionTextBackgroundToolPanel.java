// Stand-in for the editor SDK's ColorOptionTextBackgroundToolPanel: the panel for the text background colour; it shows no UI.
package ly.img.android.pesdk.ui.panels;

import ly.img.android.pesdk.backend.model.state.manager.StateHandler;

public class ColorOptionTextBackgroundToolPanel extends AbstractToolPanel {
  public ColorOptionTextBackgroundToolPanel(StateHandler stateHandler) {
    super(stateHandler);
  }
}
