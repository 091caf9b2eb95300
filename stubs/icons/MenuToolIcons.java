// Stand-in for the editor SDK's tool icons under the name the preset setup imports: the main menu's icon (the platform's menu drawable).
package icons;

public final class MenuToolIcons {
  private MenuToolIcons() {
  }

  public static final int mainMenu = android.R.drawable.ic_menu_more;
}
