// Stand-in for the editor SDK's DividerItem: a divider between the quick options of a tool, known by its number.
package ly.img.android.pesdk.ui.panels.item;

public class DividerItem extends OptionItem {
  public DividerItem(int optionId) {
    super(optionId, "");
  }
}
