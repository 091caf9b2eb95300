package app.di;

/**
 * Dimension resources of the hub rows.
 */
public final class DimenIds {
  public static int outstandingIndicatorSize = R.dimen.outstandingIndicatorSize;
  public static int avatarCornerRadius = R.dimen.avatar_corner_radius;
  public static int cardElevation = R.dimen.cardElevation;
}
