// Stand-in for androidx.media3's LeastRecentlyUsedCacheEvictor: removes the least recently used files above a size.
package androidx.media3.datasource.cache;

import java.io.File;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public final class LeastRecentlyUsedCacheEvictor implements CacheEvictor {
  private final long maxBytes;

  public LeastRecentlyUsedCacheEvictor(long maxBytes) {
    this.maxBytes = maxBytes;
  }

  @Override
  public void onFileAdded(Cache cache, File file) {
    List<File> files = new ArrayList<>(cache.getFiles());
    // Sorts by modification time, not by last access as the library does.
    files.sort(Comparator.comparingLong(File::lastModified));
    for (File oldest : files) {
      if (cache.getCacheSpace() <= maxBytes) {
        return;
      }
      cache.removeFile(oldest);
    }
  }
}
