// Stand-in for the editor SDK's AspectItem: an entry of the crop tool's aspect list, known by its id (such as
// "imgly_crop_16_9"), with an optional name resource and image.
package ly.img.android.pesdk.ui.panels.item;

import ly.img.android.pesdk.backend.decoder.ImageSource;
import ly.img.android.pesdk.ui.adapter.AdapterItem;

public class AspectItem extends AdapterItem {
  private final int nameRes;
  private final ImageSource image;

  public AspectItem(String id) {
    this(id, 0, null);
  }

  public AspectItem(String id, int nameRes) {
    this(id, nameRes, null);
  }

  public AspectItem(String id, int nameRes, ImageSource image) {
    super(id, nameRes == 0 ? id : application.AppContext.get().getString(nameRes));
    this.nameRes = nameRes;
    this.image = image;
  }

  public int getNameRes() {
    return nameRes;
  }

  public ImageSource getImage() {
    return image;
  }
}
