/*
 * Holds color ints in mutable public static fields. The first six are fixed literals, and the last
 * three are copied from the app's R color class when this class initializes.
 */
package app.home;

public final class ColorIds {
  public static int colorFirst = 2131099682;
  public static int colorSecond = 2131099836;
  public static int colorThird = 2131099970;
  public static int colorFourth = 2131100754;
  public static int colorFifth = 2131100762;
  public static int colorSixth = 2131100767;
  public static int accent = com.welleno.android.R.color.accent;
  public static int folderBannerColor = com.welleno.android.R.color.folder_banner;
  public static int trendingCarouselBackground = com.welleno.android.R.color.trending_carousel_background;
}
