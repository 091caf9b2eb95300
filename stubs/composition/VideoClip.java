// Stand-in for the editor SDK's VideoClip: one clip of a video composition and its source.
package composition;

import android.net.Uri;
import ly.img.android.pesdk.backend.decoder.VideoSource;

public class VideoClip extends ly.img.android.pesdk.backend.model.CompositionPart {
  public VideoClip(VideoSource source) {
    super(source);
  }

  public VideoClip(Uri uri) {
    this(new VideoSource(uri));
  }
}
