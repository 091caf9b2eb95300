// Stand-in for androidx.camera.core's ImageInfo: metadata of one camera frame.
package androidx.camera.core;

public interface ImageInfo {
  long getTimestamp();
}
