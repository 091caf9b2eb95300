// Stand-in for the editor SDK's OverlayItem: an entry of the overlay tool's list, known by the id of its overlay asset.
package ly.img.android.pesdk.ui.panels.item;

import ly.img.android.pesdk.ui.adapter.AdapterItem;

public class OverlayItem extends AdapterItem {
  public OverlayItem(String id, String name) {
    super(id, name);
  }
}
