// Stand-in for the editor SDK's MediaType: whether a source is an image or a video, by its MIME type.
package core;

import android.net.Uri;
import android.webkit.MimeTypeMap;

public enum MediaType {
  IMAGE,
  VIDEO,
  UNKNOWN;

  public static MediaType fromUri(Uri uri) {
    String type = application.AppContext.get().getContentResolver().getType(uri);
    if (type == null) {
      type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(
          MimeTypeMap.getFileExtensionFromUrl(uri.toString()));
    }
    if (type == null) {
      return UNKNOWN;
    }
    return type.startsWith("video/") ? VIDEO : type.startsWith("image/") ? IMAGE : UNKNOWN;
  }
}
