// Stand-in for the editor SDK's TextDesignToolPanel: the panel for the text design tool; it shows no UI.
package ly.img.android.pesdk.ui.panels;

import ly.img.android.pesdk.backend.model.state.manager.StateHandler;

public class TextDesignToolPanel extends AbstractToolPanel {
  public TextDesignToolPanel(StateHandler stateHandler) {
    super(stateHandler);
  }
}
