// Stand-in for Compose's device Font: b() is Font(familyName, weight, style, variationSettings) with Kotlin's default-argument mask.
package M1;

public final class l_2 {
  private static final E_2 NORMAL = new E_2(400);

  private final j_2 familyName;
  private final E_2 weight;
  private final int style;

  private l_2(j_2 familyName, E_2 weight, int style) {
    this.familyName = familyName;
    this.weight = weight;
    this.style = style;
  }

  public static l_2 b(j_2 familyName, E_2 weight, int style, Object variationSettings,
      int defaultsMask, Object marker) {
    // A set bit in the mask means that argument was left at its default.
    E_2 fontWeight = (defaultsMask & 2) != 0 || weight == null ? NORMAL : weight;
    int fontStyle = (defaultsMask & 4) != 0 ? 0 : style;
    return new l_2(familyName, fontWeight, fontStyle);
  }
}
