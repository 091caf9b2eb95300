// Stand-in for CameraX's ImageProxy under the obfuscated name the capture helpers take (e0 = getPlanes, with a = getBuffer of a plane).
package androidx.camera.core;

import java.nio.ByteBuffer;

public interface n_2 extends ImageProxy {
  /** The image's format, an ImageFormat constant. */
  int getFormat();

  a_2[] e0();

  /** One plane of the image (PlaneProxy): a = its pixel buffer. */
  interface a_2 {
    ByteBuffer a();
  }
}
