// Stand-in for the editor SDK's UiConfigFrame: the frames the frame tool offers (e0 = setFrameList).
package ly.img.android.pesdk.ui.model.state;

import java.util.ArrayList;
import java.util.List;

import ly.img.android.pesdk.backend.model.state.manager.ImglyState;

public class UiConfigFrame extends ImglyState {
  private final ArrayList<Object> frames = new ArrayList<>();

  public void e0(List<Object> frameList) {
    frames.clear();
    frames.addAll(frameList);
  }

  public List<Object> getFrameList() {
    return frames;
  }
}
