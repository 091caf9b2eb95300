// Stand-in for androidx.media3's CacheDataSource: its factory pairs a cache with the upstream factory.
package androidx.media3.datasource.cache;

import androidx.media3.datasource.DataSource;

/**
 * Its Factory only stores the cache and upstream factory, unlike media3's, which also builds data
 * sources that read and fill the cache.
 */
public final class CacheDataSource {
  private CacheDataSource() {}

  public static final class Factory implements DataSource.Factory {
    private Cache cache;
    private DataSource.Factory upstreamDataSourceFactory;

    public Factory setCache(Cache cache) {
      this.cache = cache;
      return this;
    }

    public Factory setUpstreamDataSourceFactory(DataSource.Factory upstreamDataSourceFactory) {
      this.upstreamDataSourceFactory = upstreamDataSourceFactory;
      return this;
    }

    public Cache getCache() {
      return cache;
    }

    public DataSource.Factory getUpstreamDataSourceFactory() {
      return upstreamDataSourceFactory;
    }
  }
}
