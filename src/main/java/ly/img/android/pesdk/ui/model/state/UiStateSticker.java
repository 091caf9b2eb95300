/*
 * Holds the sticker UI's selected category index, which starts at 0, plus a category object.
 * Changing the index dispatches a selection-changed event; setting the category object dispatches
 * nothing.
 */
package ly.img.android.pesdk.ui.model.state;

import ly.img.android.pesdk.backend.model.config.StickerCategory;
import ly.img.android.pesdk.backend.model.state.manager.ImglyState;

public class UiStateSticker extends ImglyState {
  private int selectedCategory = 0;

  public void setSelectedCategory(int selectedCategory) {
    this.selectedCategory = selectedCategory;
    dispatchEvent("UiStateSticker.SELECTED_CATEGORY_CHANGED");
  }

  private StickerCategory category;

  public void setCategory(StickerCategory category) {
    this.category = category;
  }

  public int getSelectedCategory() {
    return selectedCategory;
  }
}
