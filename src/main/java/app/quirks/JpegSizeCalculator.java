package app.quirks;

import androidx.camera.core.internal.compat.quirk.LargeJpegImageQuirk;
import androidx.camera.core.internal.compat.quirk.DeviceQuirks;

/**
 * Computes the usable length of JPEG data, cutting it at the end-of-image marker where the device quirk requires it.
 */
public class JpegSizeCalculator {
  private final LargeJpegImageQuirk quirk;

  public JpegSizeCalculator() {
    quirk = DeviceQuirks.get(LargeJpegImageQuirk.class);
  }

  /**
   * Returns the offset just past the end-of-image marker, or -1 if none is found.
   */
  public static int findEoiOffset(byte[] jpeg) {
    // Starts after the two-byte start-of-image marker.
    int i = 2;
    while (true) {
      // Four bytes are needed to read the marker and its two-byte length.
      if (i + 4 <= jpeg.length) {
        // Found a marker
        byte marker = jpeg[i];
        if (marker != (byte) 0xFF) break;

        // Big-endian segment length, counting the length bytes but not the marker. E.g. a marker
        // at 2 with length 0x0010 puts the next marker at 2 + 16 + 2 = 20.
        int len = ((0xFF & jpeg[i + 2]) << 8) + (0xFF & jpeg[i + 3]);
        if ((marker == (byte) 0xFF && jpeg[i + 1] == (byte) 0xDA)) { // SOS marker
          // Must iterate to check for the EOI marker at the end
          for (int j = i + 2; j + 2 <= jpeg.length; j++) {
            if (jpeg[j] == (byte) 0xFF) {
              if (jpeg[j + 1] == (byte) 0xD9) return j + 2;
            }
          }
          return -1;
        }

        i += len + 2;
        continue;
      }
      break;
    }
    return -1;
  }

  public int getJpegLength (byte[] data) {
    if (quirk != null && quirk.shouldCheckInvalidJpegData(data)) {
      int eof = findEoiOffset( data );
      // Falls back to the whole array when no end marker is found.
      return (eof == -1) ? data.length : eof;
    }
    return data.length;
  }
}
