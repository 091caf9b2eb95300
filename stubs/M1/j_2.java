// Stand-in for Compose's DeviceFontFamilyName: the name of a font family installed on the device.
package M1;

public final class j_2 {
  private final String name;

  private j_2(String name) {
    if (name.isEmpty()) {
      throw new IllegalArgumentException("name may not be empty");
    }
    this.name = name;
  }

  public static j_2 a(String name) {
    return new j_2(name);
  }
}
