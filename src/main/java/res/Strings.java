package res;

/**
 * Titles and subtitles of the welcome carousel pages.
 */
public final class Strings {
  public static int page1TitleEnd = R.string.welcome_page1_title_end;
  public static int page2Title = R.string.welcome_page2_title;
  public static int page2Subtitle = R.string.welcome_page2_subtitle;
  public static int page3Title = R.string.welcome_page3_title;
  public static int page3Subtitle = R.string.welcome_page3_subtitle;
  public static int page4Title = R.string.welcome_page4_title;
  public static int page4Subtitle = R.string.welcome_page4_subtitle;
  public static int page5Title = R.string.welcome_page5_title;
  public static int page5Subtitle = R.string.welcome_page5_subtitle;
  public static int page6Title = R.string.welcome_page6_title;
  public static int page6Subtitle = R.string.welcome_page6_subtitle;
  public static int page7Title = R.string.welcome_page7_title;
  public static int page7Subtitle = R.string.welcome_page7_subtitle;
}
