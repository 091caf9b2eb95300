// Stand-in for the editor SDK's TextDesign base (obfuscated package): a text layout preset known by its id.
package design;

public abstract class TextDesign {
  public abstract String getId();
}
