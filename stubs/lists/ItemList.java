// Stand-in for the editor SDK's ItemList under its obfuscated package: a list of editor items that finds one by id.
package lists;

import android.os.Parcel;
import java.util.ArrayList;
import java.util.List;
import ly.img.android.pesdk.ui.adapter.AdapterItem;

public class ItemList<T extends AdapterItem> extends ArrayList<T> {
  /** Replaces the items with the given ones. */
  public void setAll(List<? extends T> items) {
    clear();
    addAll(items);
  }

  /** Reads a list written with Parcel.writeList. */
  @SuppressWarnings("unchecked")
  public static <T extends AdapterItem> ItemList<T> fromParcel(Parcel in, ClassLoader loader) {
    ItemList<T> list = new ItemList<>();
    in.readList(list, loader);
    return list;
  }

  public T findById(String id) {
    return findItemById(id);
  }

  public T findItemById(String id) {
    for (T item : this) {
      if (item.getId().equals(id)) {
        return item;
      }
    }
    return null;
  }
}
