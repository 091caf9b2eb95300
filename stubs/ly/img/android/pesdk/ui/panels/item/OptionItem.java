// Stand-in for the editor SDK's OptionItem: a quick option known by its number.
package ly.img.android.pesdk.ui.panels.item;

import ly.img.android.pesdk.ui.adapter.ListItem;

public class OptionItem extends ListItem {
  private final int optionId;

  public OptionItem(int optionId, String name) {
    super(String.valueOf(optionId), name);
    this.optionId = optionId;
  }

  public int getOptionId() {
    return optionId;
  }
}
