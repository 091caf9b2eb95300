// Stand-in for the editor SDK's VideoClip: one clip of a video composition and its source.
package composition;

import android.net.Uri;
import ly.img.android.pesdk.backend.decoder.VideoSource;

public class VideoClip {
  private final VideoSource source;

  public VideoClip(VideoSource source) {
    this.source = source;
  }

  public VideoClip(Uri uri) {
    this(new VideoSource(uri));
  }

  public VideoSource getVideoSource() {
    return source;
  }
}
