// Stand-in for the editor SDK's VideoCompositionToolPanel: the panel for the video composition tool; it shows no UI.
package ly.img.android.pesdk.ui.panels;

import ly.img.android.pesdk.backend.model.state.manager.StateHandler;

public class VideoCompositionToolPanel extends AbstractToolPanel {
  public VideoCompositionToolPanel(StateHandler stateHandler) {
    super(stateHandler);
  }
}
