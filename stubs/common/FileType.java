// Stand-in for the editor SDK's FileType (obfuscated package): what kind of media a Uri holds, by its MIME type.
package common;

import android.net.Uri;
import android.webkit.MimeTypeMap;

public enum FileType {
  IMAGE, VIDEO, AUDIO, UNKNOWN;

  public static FileType typeOf(Uri uri) {
    String mime = AppContext.getContext().getContentResolver().getType(uri);
    if (mime == null) {
      mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(uri.toString()));
    }
    if (mime == null) {
      return UNKNOWN;
    }
    return mime.startsWith("video/") ? VIDEO : mime.startsWith("image/") ? IMAGE : mime.startsWith("audio/") ? AUDIO
        : UNKNOWN;
  }
}
