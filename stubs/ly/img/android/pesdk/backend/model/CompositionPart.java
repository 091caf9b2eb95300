// Stand-in for the editor SDK's CompositionPart: one part of a video composition, a video known by its source.
package ly.img.android.pesdk.backend.model;

import ly.img.android.pesdk.backend.decoder.VideoSource;

public class CompositionPart {
  private final VideoSource videoSource;

  public CompositionPart(VideoSource videoSource) {
    this.videoSource = videoSource;
  }

  public VideoSource getVideoSource() {
    return videoSource;
  }
}
