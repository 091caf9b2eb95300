// Stand-in for media3's ConcatenatingMediaSource: a playlist of sources played one after another.
package androidx.media3.exoplayer.source;

import androidx.media3.common.MediaItem;

import java.util.ArrayList;
import java.util.List;

public final class ConcatenatingMediaSource implements MediaSource {
  private final List<MediaSource> sources = new ArrayList<>();

  public synchronized void addMediaSource(MediaSource source) {
    sources.add(source);
  }

  public synchronized MediaSource removeMediaSource(int index) {
    return sources.remove(index);
  }

  public synchronized int getSize() {
    return sources.size();
  }

  public synchronized MediaSource getMediaSource(int index) {
    return sources.get(index);
  }

  /** The first item, or null when the playlist is empty. */
  @Override
  public synchronized MediaItem getMediaItem() {
    return sources.isEmpty() ? null : sources.get(0).getMediaItem();
  }
}
