// Stand-in for the editor SDK's licensed Feature under its obfuscated package: a feature a licence may unlock.
package feature;

public class Feature {
  public static final Feature AUDIO = new Feature("AUDIO");

  private final String name;

  protected Feature(String name) {
    this.name = name;
  }

  @Override
  public String toString() {
    return name;
  }
}
