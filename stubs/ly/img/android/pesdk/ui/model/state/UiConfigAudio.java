// Stand-in for the editor SDK's UiConfigAudio: the audio categories and the audio panel's quick options.
package ly.img.android.pesdk.ui.model.state;

import java.util.ArrayList;
import ly.img.android.pesdk.backend.model.state.manager.ImglyState;
import ly.img.android.pesdk.ui.adapter.AdapterItem;
import ly.img.android.pesdk.ui.panels.item.OptionItem;
import ly.img.android.pesdk.utils.ParcelableList;

public class UiConfigAudio extends ImglyState {
  private final ParcelableList<AdapterItem> categoryList = new ParcelableList<>();
  private final ArrayList<OptionItem> quickOptionList = new ArrayList<>();

  public ParcelableList<AdapterItem> getCategoryList() {
    return categoryList;
  }

  public ArrayList<OptionItem> getQuickOptionList() {
    return quickOptionList;
  }
}
