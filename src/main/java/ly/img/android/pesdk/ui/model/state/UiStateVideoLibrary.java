package ly.img.android.pesdk.ui.model.state;

import ly.img.android.pesdk.backend.model.state.manager.ImglyState;

/**
 * State to store information about the video library UI part.
 */
public final class UiStateVideoLibrary extends ImglyState {
  /**
   * Stays -1 until setSelectedCategory is first called.
   */
  private int selectedCategory = -1;

  /**
   * get the id from the selected Category
   *
   * @return the id of the selected category or -1
   */
  public final int getSelectedCategory() {
    return selectedCategory;
  }

  /**
   * Set the selected category
   *
   * @param id the category id to set
   */
  public final void setSelectedCategory(int id) {
    this.selectedCategory = id;
    // Sends the event on every call, even when id equals the current value.
    dispatchEvent("UiStateVideoLibrary..SELECTED_CATEGORY_CHANGED");
  }


}
