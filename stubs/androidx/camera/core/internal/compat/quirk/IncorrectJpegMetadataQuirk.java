// Stand-in for CameraX's IncorrectJpegMetadataQuirk (jpegImageToJpegByteArray): devices whose JPEGs start with bytes before the start-of-image marker; the bytes from the marker on are kept.
package androidx.camera.core.internal.compat.quirk;

import androidx.camera.core.ImageProxy;

import java.nio.ByteBuffer;

public class IncorrectJpegMetadataQuirk {
  public byte[] jpegImageToJpegByteArray(ImageProxy image) {
    ByteBuffer buffer = image.getPlanes()[0].getBuffer();
    byte[] bytes = new byte[buffer.capacity()];
    buffer.rewind();
    buffer.get(bytes);
    for (int i = 0; i + 1 < bytes.length; i++) {
      if (bytes[i] == (byte) 0xFF && bytes[i + 1] == (byte) 0xD8) {
        return java.util.Arrays.copyOfRange(bytes, i, bytes.length);
      }
    }
    return bytes;
  }
}
