/*
 * Holds three literal ids, then two plurals ids, attachment_count and bottom_banner_tasks_count,
 * copied from R.plurals when the class initializes.
 */
package com.welleno.android.core.ui;

// Android resource ids.
public final class ButtonResourceIds {
  public static int itemOne = 2131820544;
  public static int itemTwo = 2131820553;
  public static int itemThree = 2131820585;
  public static int attachmentCount = R.plurals.attachment_count;
  public static int tasksCount = R.plurals.bottom_banner_tasks_count;
}
