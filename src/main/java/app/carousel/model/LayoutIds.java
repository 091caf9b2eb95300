package app.carousel.model;

import app.R;

/**
 * Layouts of the group carousel cards.
 */
public final class LayoutIds {
  public static int avatarCard = R.layout.group_avatar_card;
  public static int groupCard = R.layout.group_card;
}
