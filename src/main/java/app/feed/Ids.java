package app.feed;

import app.R;

/**
 * View ids of the list_screen layout.
 */
public final class Ids {
  public static int appBar = R.id.appBar;
  public static int composeView = R.id.composeView;
  public static int recyclerView = R.id.recyclerView;
  public static int refreshLayout = R.id.refreshLayout;
  public static int toolbar = R.id.toolbar;
}
