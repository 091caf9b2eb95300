// Stand-in for CameraX's CaptureConfig: OPTION_ROTATION is the option key of a capture's JPEG rotation.
package androidx.camera.core.impl;

public final class CaptureConfig {
  private CaptureConfig() {
  }

  public static final String OPTION_ROTATION = "camerax.core.captureConfig.rotation";
}
