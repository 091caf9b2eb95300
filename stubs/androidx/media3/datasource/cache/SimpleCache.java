// Stand-in for androidx.media3's SimpleCache: a folder of files, locked to one instance, kept under the evictor's limit.
package androidx.media3.datasource.cache;

import androidx.media3.database.DatabaseProvider;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class SimpleCache implements Cache {
  private static final Set<String> lockedFolders = new HashSet<>();

  private final File cacheDir;
  private final CacheEvictor evictor;
  /**
   * Kept but never read; the library keeps its cache index in this database.
   */
  private final DatabaseProvider databaseProvider;
  private boolean released;

  public SimpleCache(File cacheDir, CacheEvictor evictor, DatabaseProvider databaseProvider) {
    synchronized (lockedFolders) {
      if (!lockedFolders.add(cacheDir.getAbsoluteFile().getPath())) {
        throw new IllegalStateException("Another SimpleCache instance uses the folder: " + cacheDir);
      }
    }
    this.cacheDir = cacheDir;
    this.evictor = evictor;
    this.databaseProvider = databaseProvider;
    cacheDir.mkdirs();
  }

  public File getCacheDir() {
    return cacheDir;
  }

  /** Records a file written into the cache folder and lets the evictor trim the cache. */
  public void commitFile(File file) {
    evictor.onFileAdded(this, file);
  }

  @Override
  public List<File> getFiles() {
    File[] files = cacheDir.listFiles();
    return files == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(files));
  }

  @Override
  public long getCacheSpace() {
    // Sums every file now in the folder; the library returns a running total of its cached spans.
    long total = 0;
    for (File file : getFiles()) {
      total += file.length();
    }
    return total;
  }

  @Override
  public void removeFile(File file) {
    file.delete();
  }

  @Override
  public void release() {
    if (released) {
      return;
    }
    released = true;
    synchronized (lockedFolders) {
      lockedFolders.remove(cacheDir.getAbsoluteFile().getPath());
    }
  }
}
