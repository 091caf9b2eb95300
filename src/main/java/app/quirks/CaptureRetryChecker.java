package app.quirks;

import androidx.camera.core.internal.compat.quirk.CaptureFailedRetryQuirk;
import androidx.camera.core.internal.compat.quirk.DeviceQuirks;

/**
 * Reads the retry count for failed captures from the device quirk.
 */
public class CaptureRetryChecker {
  private final CaptureFailedRetryQuirk quirk;

  public CaptureRetryChecker() {
    quirk = DeviceQuirks.get(CaptureFailedRetryQuirk.class);
  }

  public int getRetryCount() {
    // Zero when the device has no such quirk. The quirk is looked up once, in the constructor.
    return quirk == null ? 0 : quirk.getRetryCount();
  }
}
