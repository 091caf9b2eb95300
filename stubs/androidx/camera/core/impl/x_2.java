// Stand-in for CameraX's SessionConfig under its obfuscated name, with its OutputConfig (f_2; f = getSurface).
package androidx.camera.core.impl;

public class x_2 {
  public static class f_2 {
    private final DeferrableSurface surface;

    public f_2(DeferrableSurface surface) {
      this.surface = surface;
    }

    public DeferrableSurface f() {
      return surface;
    }
  }
}
