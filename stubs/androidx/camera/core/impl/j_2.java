// Stand-in for CameraX's CaptureConfig under its obfuscated name: i is the option key of a capture's JPEG rotation.
package androidx.camera.core.impl;

public final class j_2 {
  private j_2() {
  }

  public static final String i = "camerax.core.captureConfig.rotation";
}
