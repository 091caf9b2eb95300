// Stand-in for the editor SDK's FrameToolPanel: the panel for the frame tool; it shows no UI.
package ly.img.android.pesdk.ui.panels;

import ly.img.android.pesdk.backend.model.state.manager.StateHandler;

public class FrameToolPanel extends AbstractToolPanel {
  public FrameToolPanel(StateHandler stateHandler) {
    super(stateHandler);
  }
}
