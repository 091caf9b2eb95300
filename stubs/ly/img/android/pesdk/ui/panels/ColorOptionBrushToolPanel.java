// Stand-in for the editor SDK's ColorOptionBrushToolPanel: the panel for the brush colour; it shows no UI.
package ly.img.android.pesdk.ui.panels;

import ly.img.android.pesdk.backend.model.state.manager.StateHandler;

public class ColorOptionBrushToolPanel extends AbstractToolPanel {
  public ColorOptionBrushToolPanel(StateHandler stateHandler) {
    super(stateHandler);
  }
}
