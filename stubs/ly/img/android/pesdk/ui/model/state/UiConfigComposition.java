// Stand-in for the editor SDK's UiConfigComposition: the intent action that picks videos for a composition.
package ly.img.android.pesdk.ui.model.state;

import android.content.Intent;
import ly.img.android.pesdk.backend.model.state.manager.ImglyState;

public class UiConfigComposition extends ImglyState {
  private String intentAction = Intent.ACTION_GET_CONTENT;

  private boolean libraryVisible = true;

  /** Whether the composition offers to add videos. */
  public boolean isLibraryVisible() {
    return libraryVisible;
  }

  public void setLibraryVisible(boolean libraryVisible) {
    this.libraryVisible = libraryVisible;
  }

  public String getVideoPickAction() {
    return intentAction;
  }

  public String getIntentAction() {
    return intentAction;
  }

  public void setIntentAction(String intentAction) {
    this.intentAction = intentAction;
  }
}
