// Stand-in for Compose's FontFamily(vararg fonts) factory.
package M1;

public final class q_2 {
  private q_2() {}

  public static o_2 a(l_2... fonts) {
    if (fonts.length == 0) {
      throw new IllegalArgumentException("At least one font should be passed to FontFamily");
    }
    return new o_2(fonts);
  }
}
