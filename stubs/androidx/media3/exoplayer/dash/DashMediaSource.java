// Stand-in for media3's DashMediaSource: a DASH stream read through
// its factory's data sources; nothing is read here.
package androidx.media3.exoplayer.dash;

import androidx.media3.common.MediaItem;
import androidx.media3.datasource.DataSource;
import androidx.media3.exoplayer.source.BaseMediaSource;

public final class DashMediaSource extends BaseMediaSource {
  private DashMediaSource(MediaItem mediaItem, DataSource.Factory dataSourceFactory) {
    super(mediaItem, dataSourceFactory);
  }

  public static final class Factory extends BaseMediaSource.Factory {
    public Factory(DataSource.Factory dataSourceFactory) {
      super(dataSourceFactory);
    }

    @Override
    public DashMediaSource createMediaSource(MediaItem mediaItem) {
      return new DashMediaSource(mediaItem, dataSourceFactory);
    }
  }
}
