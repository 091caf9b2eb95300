// Stand-in for Coil's DiskCache: remove drops an entry.
package coil.disk;

public interface DiskCache {
  boolean remove(String key);
}
