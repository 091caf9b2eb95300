/*
 * Extracts the JPEG bytes of an image. When the given Quirks contain the metadata quirk, the quirk
 * does the conversion; otherwise the bytes are copied from the first plane's buffer.
 */
package app.quirks;

import androidx.camera.core.impl.Quirks;

import androidx.camera.core.internal.compat.quirk.IncorrectJpegMetadataQuirk;
import androidx.camera.core.ImageProxy;

import java.nio.Buffer;
import java.nio.ByteBuffer;

/**
 * Gets the JPEG bytes of an image, letting the device quirk correct the metadata where needed.
 */
public class IncorrectJpegMetadataFixer {
  private final IncorrectJpegMetadataQuirk quirk;

  public IncorrectJpegMetadataFixer(Quirks quirks) {
    quirk = quirks.get(IncorrectJpegMetadataQuirk.class);
  }

  public byte[] fixMetadata(ImageProxy imageProxy) {
    if (quirk == null) {
      ByteBuffer buf = imageProxy.getPlanes()[0].getBuffer();
      // The array spans the buffer's full capacity, and rewind resets the position to zero, so the
      // copy starts at byte 0 whatever the buffer was read up to before.
      byte[] bytes = new byte[buf.capacity()];
      ((Buffer) buf).rewind();
      buf.get(bytes);
      return bytes;
    } else {
      return quirk.jpegImageToJpegByteArray(imageProxy);
    }
  }
}
