// Stand-in for the editor SDK's LoadState: the video source the editor has loaded.
package ly.img.android.pesdk.backend.model.state;

import ly.img.android.pesdk.backend.decoder.VideoSource;
import ly.img.android.pesdk.backend.model.state.manager.ImglyState;

public class LoadState extends ImglyState {
  private VideoSource videoSource;

  public VideoSource getVideoSource() {
    return videoSource;
  }

  public void setVideoSource(VideoSource videoSource) {
    this.videoSource = videoSource;
  }
}
