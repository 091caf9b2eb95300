// Stand-in for Compose's FontWeight: a weight from 1 to 1000; E_2.b holds the named weights (a = Medium, g = Normal, h = SemiBold).
package M1;

public final class E_2 {
  public static final a_2 b = new a_2();

  private final int weight;

  public E_2(int weight) {
    if (weight < 1 || weight > 1000) {
      throw new IllegalArgumentException("Font weight can be in range [1, 1000]. Current value: " + weight);
    }
    this.weight = weight;
  }

  public static final class a_2 {
    private final E_2 normal = new E_2(400);
    private final E_2 medium = new E_2(500);
    private final E_2 semiBold = new E_2(600);

    private a_2() {}

    public E_2 a() {
      return medium;
    }

    public E_2 g() {
      return normal;
    }

    public E_2 h() {
      return semiBold;
    }
  }
}
