package app.carousel;

import app.R;

/**
 * View ids of the directory's contact rows.
 */
public final class DirectoryIds {
  public static int avatarCard = R.id.avatarCard;
}
