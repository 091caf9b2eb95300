// Stand-in for the editor SDK's string resources (obfuscated package): the message shown when the brush can't be used.
package resources;

public final class StringResources {
  private StringResources() {
  }

  public static final String brushUnavailable = "The brush is not available.";
}
