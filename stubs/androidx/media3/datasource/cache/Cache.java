// Stand-in for androidx.media3's Cache: a folder of cached media files.
package androidx.media3.datasource.cache;

import java.io.File;
import java.util.List;

public interface Cache {
  List<File> getFiles();

  long getCacheSpace();

  void removeFile(File file);

  void release();
}
