package app.di;

/**
 * Dimension resources of the hub rows.
 */
public final class DimenIds {
  public static int outstandingIndicatorSize = R.dimen.outstandingIndicatorSize;
  public static int avatarCornerRadius = R.dimen.avatar_corner_radius;
  public static int cardElevation = R.dimen.cardElevation;
  public static int rightIconSize = R.dimen.rightIconSize;
  public static int progressGap = R.dimen.story_progress_gap;
  public static int storyGridMinCellSize = R.dimen.story_grid_min_cell;
  public static int storyCardAspectRatio = R.dimen.story_card_aspect_ratio;
}
