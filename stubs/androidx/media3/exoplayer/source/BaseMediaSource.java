// Stand-in for media3's BaseMediaSource, the base of its sources: here, one item read through the
// data sources of the factory that made it (nothing is read here); Factory is what each source's
// factory keeps.
package androidx.media3.exoplayer.source;

import androidx.media3.common.MediaItem;
import androidx.media3.datasource.DataSource;

public abstract class BaseMediaSource implements MediaSource {
  private final MediaItem mediaItem;
  private final DataSource.Factory dataSourceFactory;

  protected BaseMediaSource(MediaItem mediaItem, DataSource.Factory dataSourceFactory) {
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

  /** A source factory: the data sources the sources it creates read through. */
  public abstract static class Factory {
    protected final DataSource.Factory dataSourceFactory;

    protected Factory(DataSource.Factory dataSourceFactory) {
      this.dataSourceFactory = dataSourceFactory;
    }

    public abstract BaseMediaSource createMediaSource(MediaItem mediaItem);
  }
}
