// Stand-in for the editor SDK's OverlayToolPanel: the panel for the overlay tool; it shows no UI.
package ly.img.android.pesdk.ui.panels;

import ly.img.android.pesdk.backend.model.state.manager.StateHandler;

public class OverlayToolPanel extends AbstractToolPanel {
  public OverlayToolPanel(StateHandler stateHandler) {
    super(stateHandler);
  }
}
