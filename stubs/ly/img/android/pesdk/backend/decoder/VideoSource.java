// Stand-in for the editor SDK's VideoSource: a video's Uri, or none; nothing is decoded.
package ly.img.android.pesdk.backend.decoder;

import android.net.Uri;

public class VideoSource {
  public enum SOURCE_TYPE {
    EMPTY,
    URI
  }

  private final Uri uri;

  public VideoSource(Uri uri) {
    this.uri = uri;
  }

  /** The image shown for this video; here the video's own Uri, as nothing is decoded. */
  public ImageSource getThumbnailImageSource() {
    return ImageSource.create(uri);
  }

  public Uri getUri() {
    return uri;
  }

  public SOURCE_TYPE getSourceType() {
    return uri == null ? SOURCE_TYPE.EMPTY : SOURCE_TYPE.URI;
  }
}
