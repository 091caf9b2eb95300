// Stand-in for the editor SDK's CategoryItem: a video library category and its entries.
package ly.img.android.pesdk.ui.panels.item;

import java.util.List;
import ly.img.android.pesdk.ui.adapter.AdapterItem;
import ly.img.android.pesdk.ui.adapter.CategoryAdapterItem;

public class CategoryItem extends CategoryAdapterItem {
  public CategoryItem(String id, String name, List<? extends AdapterItem> items) {
    super(id, name, items);
  }
}
