// Stand-in for CameraX's DeviceQuirks under its obfuscated name (b = get): the quirk of the given class that this device has, or null; quirks are known by device make and model, and no device here is listed, so none is found.
package androidx.camera.core.internal.compat.quirk;

public final class a_2 {
  private a_2() {
  }

  public static <T> T b(Class<T> quirkClass) {
    return null;
  }
}
