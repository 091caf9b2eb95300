// Stand-in for the editor SDK's TextDesignItem: a text design entry of a panel's list, naming its asset by id.
package ly.img.android.pesdk.ui.panels.item;

import java.util.Map;
import ly.img.android.pesdk.ui.adapter.AdapterItem;
import textdesign.TextDesign;

public class TextDesignItem extends AdapterItem {
  public TextDesignItem(String id, String name) {
    super(id, name);
  }

  /** This item's asset among the given assets by id; null when it is not there. */
  public TextDesign getData(Map<String, TextDesign> assets) {
    return assets.get(getId());
  }
}
