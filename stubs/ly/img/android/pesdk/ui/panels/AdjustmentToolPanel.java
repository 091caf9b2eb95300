// Stand-in for the editor SDK's AdjustmentToolPanel: the panel for the adjustment tool; it shows no UI.
package ly.img.android.pesdk.ui.panels;

import ly.img.android.pesdk.backend.model.state.manager.StateHandler;

public class AdjustmentToolPanel extends AbstractToolPanel {
  public AdjustmentToolPanel(StateHandler stateHandler) {
    super(stateHandler);
  }
}
