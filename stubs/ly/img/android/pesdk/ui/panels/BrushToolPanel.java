// Stand-in for the editor SDK's BrushToolPanel: the panel for the brush tool; it shows no UI.
package ly.img.android.pesdk.ui.panels;

import ly.img.android.pesdk.backend.model.state.manager.StateHandler;

public class BrushToolPanel extends AbstractToolPanel {
  public BrushToolPanel(StateHandler stateHandler) {
    super(stateHandler);
  }
}
