// Stand-in for the editor SDK's StickerToolPanel: the panel for the sticker tool; it shows no UI.
package ly.img.android.pesdk.ui.panels;

import ly.img.android.pesdk.backend.model.state.manager.StateHandler;

public class StickerToolPanel extends AbstractToolPanel {
  public StickerToolPanel(StateHandler stateHandler) {
    super(stateHandler);
  }
}
