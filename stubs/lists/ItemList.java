// Stand-in for the editor SDK's ItemList under its obfuscated package: a list of editor items that finds one by id.
package lists;

import java.util.ArrayList;
import ly.img.android.pesdk.ui.adapter.AdapterItem;

public class ItemList<T extends AdapterItem> extends ArrayList<T> {
  public T findItemById(String id) {
    for (T item : this) {
      if (item.getId().equals(id)) {
        return item;
      }
    }
    return null;
  }
}
