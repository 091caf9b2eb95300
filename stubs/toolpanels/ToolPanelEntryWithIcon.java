// Stand-in for the editor SDK's tool icon entry under the package name the preset setup imports: a tool id and the drawable of its icon.
package toolpanels;

public class ToolPanelEntryWithIcon {
  private final String id;
  private final int iconRes;

  public ToolPanelEntryWithIcon(String id, int iconRes) {
    this.id = id;
    this.iconRes = iconRes;
  }

  public String getId() {
    return id;
  }

  public int getIconRes() {
    return iconRes;
  }
}
