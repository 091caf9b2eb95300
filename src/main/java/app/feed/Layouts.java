package app.feed;

import app.R;

/**
 * Layout resources of the list screens.
 */
public final class Layouts {
  public static int list_screen = R.layout.list_screen;
  public static int flow_layout = R.layout.flow_layout;
  public static int onboarding = R.layout.onboarding;
}
