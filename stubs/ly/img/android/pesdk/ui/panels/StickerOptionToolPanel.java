// Stand-in for the editor SDK's StickerOptionToolPanel: the panel for the sticker options; it shows no UI.
package ly.img.android.pesdk.ui.panels;

import ly.img.android.pesdk.backend.model.state.manager.StateHandler;

public class StickerOptionToolPanel extends AbstractToolPanel {
  public StickerOptionToolPanel(StateHandler stateHandler) {
    super(stateHandler);
  }
}
