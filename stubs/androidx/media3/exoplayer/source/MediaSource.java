// Stand-in for media3's MediaSource: media a player is given, built from one item.
package androidx.media3.exoplayer.source;

import androidx.media3.common.MediaItem;

public interface MediaSource {
  MediaItem getMediaItem();
}
