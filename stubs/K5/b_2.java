// Stand-in for spyglass's WordTokenizerConfig under its obfuscated name: which characters start an explicit mention and how long an implicit one must be.
package K5;

public class b_2 {

  public final String explicitChars;
  public final int threshold;

  b_2(String explicitChars, int threshold) {
    this.explicitChars = explicitChars;
    this.threshold = threshold;
  }

  /** The builder. */
  public static class b_3 {
    private String explicitChars = "@";
    private int threshold = 4;

    public b_3 b(String explicitChars) {
      this.explicitChars = explicitChars;
      return this;
    }

    public b_3 c(int threshold) {
      this.threshold = threshold;
      return this;
    }

    public b_2 a() {
      return new b_2(explicitChars, threshold);
    }
  }
}
