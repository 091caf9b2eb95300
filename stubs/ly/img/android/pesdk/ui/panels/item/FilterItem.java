// Stand-in for the editor SDK's FilterItem: an entry of a panel's item list.
package ly.img.android.pesdk.ui.panels.item;

import ly.img.android.pesdk.ui.adapter.ListItem;

public abstract class FilterItem extends ListItem {
  protected FilterItem(String id, String name) {
    super(id, name);
  }
}
