// Stand-in for CameraX's DeviceQuirks (get): the quirk of the given class that this device has, or null; quirks are known by device make and model, and no device here is listed, so none is found.
package androidx.camera.core.internal.compat.quirk;

public final class DeviceQuirks {
  private DeviceQuirks() {
  }

  public static <T> T get(Class<T> quirkClass) {
    return null;
  }
}
