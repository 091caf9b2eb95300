/*
 * Holds Android view ids as static ints, each copied from the generated R.id class when this class
 * is first initialised, so other code can reach them through these names. The fields are neither
 * final nor private, so any caller can overwrite one, and every later read then returns the new
 * id.
 */
package directory.ui;

/**
 * View ids of the directory pager's collapsing header, and its search menu items.
 */
public final class ViewIds {
  /**
   * These fields are plain static ints, not constants, so Java cannot use them as case labels in a
   * switch; compare them with if or equals checks instead.
   */
  public static int appBar = R.id.appBar;
  public static int emptyIcon = R.id.emptyImageView;
  public static int emptyTitle = R.id.emptyTitleTextView;
  public static int emptySubtitle = R.id.emptySubtitleTextView;
  /**
   * groupItem, LIST_ITEM and listItem all copy the same genericItem id, so a lookup through any of
   * them finds the same view.
   */
  public static int groupItem = R.id.genericItem;
  public static int banner = R.id.banner;
  public static int collapsingToolbar = R.id.collapsingToolbar;
  public static int fab = R.id.fab;
  public static int headerImage = R.id.headerImage;
  public static int header = R.id.header;
  public static int recyclerView = R.id.recyclerView;
  public static int refreshLayout = R.id.refreshLayout;
  public static int searchItem = R.id.searchItem;
  public static int searchMenuItem = R.id.searchMenuItem;
  public static int tabs = R.id.tabs;
  public static int toolbar = R.id.toolbar;
  public static int viewPager = R.id.viewPager;
  public static int snackbarContainer = R.id.snackbarContainer;
  public static int LIST_ITEM = R.id.genericItem;
  public static int listItem = R.id.genericItem;
  public static int extendedFab = R.id.extendedFab;
  public static int itemsRecyclerView = R.id.itemsRecyclerView;
  public static int listContainer = R.id.listContainer;
  // Ids of the view bindings in app/binding* and app/ui/binding4, read by name.
  public static int item1 = R.id.item1;
  public static int emptyState = R.id.emptyState;
  public static int scrollView = R.id.scrollView;
  public static int item2 = R.id.item2;
  public static int item3 = R.id.item3;
  public static int image = R.id.image;
  public static int container = R.id.container;
  public static int title = R.id.title;
  public static int backButton = R.id.backButton;
  public static int nameInput = R.id.nameInput;
  public static int emailInput = R.id.emailInput;
  public static int progress_bar = R.id.progress_bar;
  public static int searchRecyclerView = R.id.searchRecyclerView;
  public static int separator1 = R.id.separator1;
  public static int sectionTitle = R.id.sectionTitle;
  public static int searchEdit = R.id.searchEdit;
  public static int separator2 = R.id.separator2;
  public static int item = R.id.item;
  public static int contentLayout = R.id.contentLayout;
  public static int contentScrollView = R.id.contentScrollView;
  public static int titleText = R.id.titleText;
  public static int subtitleText = R.id.subtitleText;
}
