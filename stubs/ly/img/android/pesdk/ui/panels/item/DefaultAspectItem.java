// Stand-in for the editor SDK's DefaultAspectItem: the entry of the crop tool's aspect list that keeps the picture's
// own aspect.
package ly.img.android.pesdk.ui.panels.item;

public class DefaultAspectItem extends AspectItem {
  public DefaultAspectItem() {
    super("default");
  }
}
