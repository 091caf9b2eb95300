// Stand-in for media3's DashMediaSource: a DASH stream read through
// its factory's data sources; nothing is read here.
package androidx.media3.exoplayer.dash;

import androidx.media3.exoplayer.source.MediaSource;

import androidx.media3.common.MediaItem;
import androidx.media3.datasource.DataSource;

public final class DashMediaSource implements MediaSource {
  private final MediaItem mediaItem;
  private final DataSource.Factory dataSourceFactory;

  private DashMediaSource(MediaItem mediaItem, DataSource.Factory dataSourceFactory) {
    this.mediaItem = mediaItem;
    this.dataSourceFactory = dataSourceFactory;
  }

  @Override
  public MediaItem getMediaItem() {
    return mediaItem;
  }

  public DataSource.Factory getDataSourceFactory() {
    return dataSourceFactory;
  }

  public static final class Factory {
    private final DataSource.Factory dataSourceFactory;

    public Factory(DataSource.Factory dataSourceFactory) {
      this.dataSourceFactory = dataSourceFactory;
    }

    public DashMediaSource createMediaSource(MediaItem mediaItem) {
      return new DashMediaSource(mediaItem, dataSourceFactory);
    }
  }
}
