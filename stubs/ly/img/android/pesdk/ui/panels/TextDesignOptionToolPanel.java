// Stand-in for the editor SDK's TextDesignOptionToolPanel: the panel for the text design options; it shows no UI.
package ly.img.android.pesdk.ui.panels;

import ly.img.android.pesdk.backend.model.state.manager.StateHandler;

public class TextDesignOptionToolPanel extends AbstractToolPanel {
  public TextDesignOptionToolPanel(StateHandler stateHandler) {
    super(stateHandler);
  }
}
