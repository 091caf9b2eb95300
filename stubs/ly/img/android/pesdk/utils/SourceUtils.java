// Stand-in for the editor SDK's SourceUtils: resolves picked Uris and wraps them as video sources.
package ly.img.android.pesdk.utils;

import android.net.Uri;
import ly.img.android.pesdk.backend.decoder.VideoSource;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;

public final class SourceUtils {
  private SourceUtils() {
  }

  /** A picked Uri is read in place. */
  public static Uri resolveUri(StateHandler stateHandler, Uri uri) {
    return uri;
  }

  public static VideoSource createVideoSource(StateHandler stateHandler, Uri uri) {
    return new VideoSource(uri);
  }
}
