// Stand-in for androidx.camera.core's ImageProxy: one camera frame handed to an analyzer or a capture helper (getPlanes, with getBuffer of a plane).
package androidx.camera.core;

import java.nio.ByteBuffer;

public interface ImageProxy extends AutoCloseable {
  int getWidth();

  int getHeight();

  /** The image's format, an ImageFormat constant. */
  int getFormat();

  PlaneProxy[] getPlanes();

  ImageInfo getImageInfo();

  @Override
  void close();

  /** One plane of the image: getBuffer = its pixel buffer. */
  interface PlaneProxy {
    ByteBuffer getBuffer();
  }
}
