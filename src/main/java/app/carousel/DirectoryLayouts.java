package app.carousel;

import app.R;

/**
 * Layouts of the directory's contact rows.
 */
public final class DirectoryLayouts {
  public static int item = R.layout.directory_contact_item;
}
