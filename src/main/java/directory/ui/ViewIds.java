package directory.ui;

/**
 * View ids of the directory pager's collapsing header, and its search menu items.
 */
public final class ViewIds {
  public static int appBar = R.id.appBar;
  public static int emptyIcon = R.id.emptyImageView;
  public static int emptyTitle = R.id.emptyTitleTextView;
  public static int emptySubtitle = R.id.emptySubtitleTextView;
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
  public static int extendedFab = R.id.extendedFab;
  public static int itemsRecyclerView = R.id.itemsRecyclerView;
  public static int listContainer = R.id.listContainer;
}
