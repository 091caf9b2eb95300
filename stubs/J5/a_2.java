// Stand-in for spyglass's QueryToken under its obfuscated name: the word being typed that may name a mention.
package J5;

public class a_2 {

  private final String tokenString;
  private final char explicitChar;

  public a_2(String tokenString, char explicitChar) {
    this.tokenString = tokenString;
    this.explicitChar = explicitChar;
  }

  /** The token as typed, with its explicit character if it has one. */
  public String a() {
    return tokenString;
  }

  /** True when the token starts with an explicit character such as '@'. */
  public boolean c() {
    return explicitChar != 0;
  }
}
