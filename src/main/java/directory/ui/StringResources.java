package directory.ui;

/**
 * Titles of the directory pager's tabs and of the contacts page.
 */
public final class StringResources {
  public static int carouselTitle = R.string.carouselTitle;
  public static int contactTabTitle = R.string.contactTabTitle;
  public static int contactsPageTitle = R.string.contactsPageTitle;
  public static int contactsTitle = R.string.contactsTitle;
  public static int defaultPageTitle = R.string.defaultPageTitle;
  public static int emptyTitle = R.string.contactsEmptyTitle;
  public static int emptyTint = R.string.contactsEmptyMessage;
  public static int searchTitle = R.string.searchTitle;
  public static int separatorTitle = R.string.contactsSeparatorTitle;
}
