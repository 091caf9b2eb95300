/*
 * Drawable ids for the seven welcome pages, numbered from one like the page titles in Strings, so
 * page 3 uses pageImage3.
 */
package res;

/**
 * Images of the welcome carousel pages, in page order.
 */
public final class WelcomeImages {
  public static int pageImage1 = R.drawable.welcome_page_1;
  public static int pageImage2 = R.drawable.welcome_page_2;
  public static int pageImage3 = R.drawable.welcome_page_3;
  public static int pageImage4 = R.drawable.welcome_page_4;
  public static int pageImage5 = R.drawable.welcome_page_5;
  public static int pageImage6 = R.drawable.welcome_page_6;
  public static int pageImage7 = R.drawable.welcome_page_7;
}
