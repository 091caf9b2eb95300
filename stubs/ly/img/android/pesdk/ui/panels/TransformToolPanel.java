// Stand-in for the editor SDK's TransformToolPanel: the panel for the crop and rotate tool; it shows no UI.
package ly.img.android.pesdk.ui.panels;

import ly.img.android.pesdk.backend.model.state.manager.StateHandler;

public class TransformToolPanel extends AbstractToolPanel {
  public TransformToolPanel(StateHandler stateHandler) {
    super(stateHandler);
  }
}
