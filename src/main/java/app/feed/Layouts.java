package app.feed;

import app.R;

/**
 * Layout resources of the list screens.
 */
public final class Layouts {
  public static int list_screen = R.layout.list_screen;
}
