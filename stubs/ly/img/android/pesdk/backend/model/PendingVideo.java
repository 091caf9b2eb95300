// Stand-in for the editor SDK's PendingVideo: a picked video, known by its Uri, still to be added to the composition.
package ly.img.android.pesdk.backend.model;

import android.net.Uri;

public class PendingVideo {
  private final Uri uri;

  public PendingVideo(Uri uri) {
    this.uri = uri;
  }

  public Uri getUri() {
    return uri;
  }
}
