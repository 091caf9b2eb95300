// Stand-in for media3's ProgressiveMediaSource: a source read straight through (such as MP4) from
// its factory's data sources; nothing is read here.
package androidx.media3.exoplayer.source;

import androidx.media3.common.MediaItem;
import androidx.media3.datasource.DataSource;

public final class ProgressiveMediaSource extends BaseMediaSource {
  private ProgressiveMediaSource(MediaItem mediaItem, DataSource.Factory dataSourceFactory) {
    super(mediaItem, dataSourceFactory);
  }

  public static final class Factory extends BaseMediaSource.Factory {
    public Factory(DataSource.Factory dataSourceFactory) {
      super(dataSourceFactory);
    }

    @Override
    public ProgressiveMediaSource createMediaSource(MediaItem mediaItem) {
      return new ProgressiveMediaSource(mediaItem, dataSourceFactory);
    }
  }
}
