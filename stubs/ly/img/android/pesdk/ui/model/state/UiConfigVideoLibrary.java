// Stand-in for the editor SDK's UiConfigVideoLibrary: the video library's categories.
package ly.img.android.pesdk.ui.model.state;

import ly.img.android.pesdk.backend.model.state.manager.ImglyState;
import ly.img.android.pesdk.ui.adapter.AdapterItem;
import ly.img.android.pesdk.utils.ParcelableList;

public class UiConfigVideoLibrary extends ImglyState {
  private final ParcelableList<AdapterItem> category = new ParcelableList<>();

  public ParcelableList<AdapterItem> getCategory() {
    return category;
  }
}
