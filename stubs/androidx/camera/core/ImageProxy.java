// Stand-in for androidx.camera.core's ImageProxy: one camera frame handed to an analyzer.
package androidx.camera.core;

public interface ImageProxy extends AutoCloseable {
  int getWidth();

  int getHeight();

  ImageInfo getImageInfo();

  @Override
  void close();
}
