// Stand-in for the editor SDK's MenuToolPanel: the panel for the main menu; it shows no UI.
package ly.img.android.pesdk.ui.panels;

import ly.img.android.pesdk.backend.model.state.manager.StateHandler;

public class MenuToolPanel extends AbstractToolPanel {
  public MenuToolPanel(StateHandler stateHandler) {
    super(stateHandler);
  }
}
