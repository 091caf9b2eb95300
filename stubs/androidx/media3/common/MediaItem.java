// Stand-in for media3's MediaItem: the item a player is given to play, with where it is and its
// MIME type.
package androidx.media3.common;

import android.net.Uri;

public final class MediaItem {
  /** Where the item is, or null when it is only named. */
  public final LocalConfiguration localConfiguration;

  public MediaItem(LocalConfiguration localConfiguration) {
    this.localConfiguration = localConfiguration;
  }

  /** Where an item is and its MIME type. */
  public static final class LocalConfiguration {
    public final Uri uri;
    public final String mimeType;

    public LocalConfiguration(Uri uri, String mimeType) {
      this.uri = uri;
      this.mimeType = mimeType;
    }
  }
}
