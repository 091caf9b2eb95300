// Stand-in for the editor SDK's AdjustmentItem: an entry of the adjustment tool's list, known by its number, named by
// a string resource and shown with an icon.
package ly.img.android.pesdk.ui.panels.item;

import ly.img.android.pesdk.backend.decoder.ImageSource;

public class AdjustmentItem {
  private final int id;
  private final int nameRes;
  private final ImageSource icon;

  public AdjustmentItem(int id, int nameRes, ImageSource icon) {
    this.id = id;
    this.nameRes = nameRes;
    this.icon = icon;
  }

  public int getId() {
    return id;
  }

  public String getName() {
    return application.AppContext.get().getString(nameRes);
  }

  public ImageSource getIcon() {
    return icon;
  }
}
