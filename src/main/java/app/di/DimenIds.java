package app.di;

/**
 * Dimension resources of the hub rows.
 */
public final class DimenIds {
  public static int outstandingIndicatorSize = R.dimen.outstandingIndicatorSize;
}
