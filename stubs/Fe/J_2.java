// Stand-in for kotlin.Unit under its obfuscated name: J_2.a is the one value.
package Fe;

public final class J_2 {
  public static final J_2 a = new J_2();

  private J_2() {}
}
