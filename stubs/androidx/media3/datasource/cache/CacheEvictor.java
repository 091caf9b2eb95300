// Stand-in for androidx.media3's CacheEvictor: decides which cached files go when the cache grows.
package androidx.media3.datasource.cache;

import java.io.File;

public interface CacheEvictor {
  void onFileAdded(Cache cache, File file);
}
