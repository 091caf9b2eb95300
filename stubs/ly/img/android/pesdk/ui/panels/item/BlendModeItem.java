// Stand-in for the editor SDK's BlendModeItem: an entry of the overlay tool's blend mode list, named by a string
// resource and known by its mode.
package ly.img.android.pesdk.ui.panels.item;

import blend.BlendMode;
import ly.img.android.pesdk.ui.adapter.AdapterItem;

public class BlendModeItem extends AdapterItem {
  private final BlendMode blendMode;

  public BlendModeItem(int nameRes, BlendMode blendMode) {
    super(blendMode.name(), application.AppContext.get().getString(nameRes));
    this.blendMode = blendMode;
  }

  public BlendMode getBlendMode() {
    return blendMode;
  }
}
