// Stand-in for the editor SDK's VideoCompositionTrimToolPanel: the panel for the composition clip trim tool; it shows no UI.
package ly.img.android.pesdk.ui.panels;

import ly.img.android.pesdk.backend.model.state.manager.StateHandler;

public class VideoCompositionTrimToolPanel extends AbstractToolPanel {
  public VideoCompositionTrimToolPanel(StateHandler stateHandler) {
    super(stateHandler);
  }
}
