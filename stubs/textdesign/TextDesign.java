// Stand-in for the editor SDK's TextDesign asset (obfuscated package): a text layout preset known by its id.
package textdesign;

public class TextDesign extends design.TextDesign {
  private final String id;

  public TextDesign(String id) {
    this.id = id;
  }

  @Override
  public String getId() {
    return id;
  }

  /** Presets here carry no version, so this is the id itself. */
  public String getIdWithoutVersion() {
    return id;
  }
}
