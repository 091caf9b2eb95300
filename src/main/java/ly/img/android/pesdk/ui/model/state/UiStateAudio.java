package ly.img.android.pesdk.ui.model.state;

import ly.img.android.pesdk.backend.model.config.AudioTrackAsset;
import ly.img.android.pesdk.backend.model.state.manager.ImglyState;

/**
 * State Audio to store information about the audio UI part.
 */
public final class UiStateAudio extends ImglyState {
  private int selectedCategory;
  private AudioTrackAsset track;

  /**
   * get the id from the selected Category
   *
   * @return the id of the selected category
   */
  public final int getSelectedCategory() {
    return selectedCategory;
  }

  /**
   * SET THE SELECTED TRACK
   */
  public final void setTrack(AudioTrackAsset track) {
    this.track = track;
  }

  /**
   * Set the selected category
   *
   * @param id the category id to set
   */
  public final void setSelectedCategory(int id) {
    this.selectedCategory = id;
    // Listeners must subscribe to this exact string, including the double dot.
    dispatchEvent("UiStateAudio..SELECTED_CATEGORY_CHANGED");
  }

  public final AudioTrackAsset getTrack() {
    return track;
  }


}
