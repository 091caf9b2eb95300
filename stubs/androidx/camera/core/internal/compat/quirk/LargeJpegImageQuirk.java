// Stand-in for CameraX's LargeJpegImageQuirk (shouldCheckInvalidJpegData): devices whose JPEG buffers carry bytes past the image's end-of-image marker.
package androidx.camera.core.internal.compat.quirk;

public class LargeJpegImageQuirk {
  /** Whether the data goes on past its first end-of-image marker (FF D9). */
  public boolean shouldCheckInvalidJpegData(byte[] jpeg) {
    for (int i = 2; i + 1 < jpeg.length; i++) {
      if (jpeg[i] == (byte) 0xFF && jpeg[i + 1] == (byte) 0xD9) {
        return i + 2 < jpeg.length;
      }
    }
    return false;
  }
}
