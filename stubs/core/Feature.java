// Stand-in for the editor SDK's licensed Feature under another obfuscated package: the video features a licence may unlock.
package core;

public final class Feature extends feature.Feature {
  public static final Feature TRIM = new Feature("TRIM");
  public static final Feature VIDEO_LIBRARY = new Feature("VIDEO_LIBRARY");

  private Feature(String name) {
    super(name);
  }
}
