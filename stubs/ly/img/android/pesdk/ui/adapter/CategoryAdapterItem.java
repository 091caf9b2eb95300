// Stand-in for the editor SDK's CategoryAdapterItem: a category entry that holds its own items.
package ly.img.android.pesdk.ui.adapter;

import java.util.List;
import ly.img.android.pesdk.ui.panels.item.FilterItem;

public abstract class CategoryAdapterItem extends FilterItem {
  private final List<? extends AdapterItem> items;

  protected CategoryAdapterItem(String id, String name, List<? extends AdapterItem> items) {
    super(id, name);
    this.items = items;
  }

  public List<? extends AdapterItem> getItems() {
    return items;
  }
}
