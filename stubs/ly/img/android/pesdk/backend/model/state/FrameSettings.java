// Stand-in for the editor SDK's FrameSettings: the frame settings model (the frame picked, its opacity and its width
// scale); it renders nothing.
package ly.img.android.pesdk.backend.model.state;

import ly.img.android.pesdk.backend.model.config.f_2;
import ly.img.android.pesdk.backend.model.state.manager.ImglyState;

public class FrameSettings extends ImglyState {
  private f_2 frameConfig = f_2.NONE;
  private float frameOpacity = 1f;
  private float frameScale = 1f;

  /** The frame picked. */
  public f_2 w0() {
    return frameConfig;
  }

  public void setFrameConfig(f_2 frameConfig) {
    this.frameConfig = frameConfig;
    dispatchEvent("FrameSettings.FRAME_CONFIG");
  }

  public float getFrameOpacity() {
    return frameOpacity;
  }

  /** The frame's width scale. */
  public float z0() {
    return frameScale;
  }
}
