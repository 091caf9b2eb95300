// Stand-in for CameraX's ImageCaptureRotationOptionQuirk (isSupported): devices that ignore some capture options, such as the JPEG rotation.
package androidx.camera.core.internal.compat.quirk;

public class ImageCaptureRotationOptionQuirk {
  /** Whether the device honours the capture option with this key; the rotation is the one it ignores. */
  public boolean isSupported(String option) {
    return !androidx.camera.core.impl.CaptureConfig.OPTION_ROTATION.equals(option);
  }
}
