package app.carousel;

import app.R;

/**
 * Labels of the directory's contact rows.
 */
public final class DirectoryStrings {
  public static int manager = R.string.directoryManagerLabel;
  public static int reports = R.string.directoryReportsTitle;
}
