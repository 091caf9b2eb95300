// Stand-in for the editor SDK's UiConfigSticker: the sticker categories the sticker tool offers (h0 = setStickerLists).
package ly.img.android.pesdk.ui.model.state;

import java.util.ArrayList;
import java.util.List;

import ly.img.android.pesdk.backend.model.state.manager.ImglyState;

public class UiConfigSticker extends ImglyState {
  private final ArrayList<Object> stickerLists = new ArrayList<>();

  public void h0(List<Object> lists) {
    stickerLists.clear();
    stickerLists.addAll(lists);
  }

  public List<Object> getStickerLists() {
    return stickerLists;
  }
}
