package app.carousel.model;

import app.R;

/**
 * View ids of the group_avatar_card layout.
 */
public final class ViewIds {
  public static int cardView = R.id.cardView;
  public static int avatarView = R.id.avatarView;
  public static int titleView = R.id.titleView;
}
