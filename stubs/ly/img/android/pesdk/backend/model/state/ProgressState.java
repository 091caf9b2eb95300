// Stand-in for the editor SDK's ProgressState: whether the editor is busy exporting.
package ly.img.android.pesdk.backend.model.state;

import ly.img.android.pesdk.backend.model.state.manager.ImglyState;

public class ProgressState extends ImglyState {
  private boolean processing;

  public boolean isProcessing() {
    return processing;
  }

  public void setProcessing(boolean processing) {
    this.processing = processing;
    dispatchEvent("ProgressState.PROCESSING");
  }
}
