// Stand-in for CameraX's CaptureFailedRetryQuirk (getRetryCount): devices whose failed captures are retried once.
package androidx.camera.core.internal.compat.quirk;

public class CaptureFailedRetryQuirk {
  public int getRetryCount() {
    return 1;
  }
}
