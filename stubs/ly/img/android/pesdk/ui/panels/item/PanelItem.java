// Stand-in for the editor SDK's PanelItem: an entry of a panel list with a name and an image, shown with the layout
// and view holder it names.
package ly.img.android.pesdk.ui.panels.item;

import android.os.Parcel;
import android.os.Parcelable;
import ly.img.android.pesdk.backend.decoder.ImageSource;
import ly.img.android.pesdk.ui.adapter.AdapterItem;
import ly.img.android.pesdk.ui.viewholder.DefaultViewHolder;

public abstract class PanelItem extends AdapterItem implements Parcelable {
  private final ImageSource image;

  public PanelItem(String name) {
    this(name, null);
  }

  public PanelItem(String name, ImageSource image) {
    super(name, name);
    this.image = image;
  }

  public ImageSource getImage() {
    return image;
  }

  public abstract Class<? extends DefaultViewHolder> getViewHolderClass();

  public abstract int getLayout();

  public boolean isSelectable() {
    return true;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(getName());
    dest.writeParcelable(image, flags);
  }
}
