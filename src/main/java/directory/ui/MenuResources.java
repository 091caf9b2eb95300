package directory.ui;

/**
 * Toolbar menus of the directory pager.
 */
public final class MenuResources {
  public static int directoryPagerMenu = R.menu.directory_pager;
}
