package res;

/**
 * Strings of the share screen: its title, send action and the errors it reports.
 */
public final class StringIds {
  public static int shareMessageTitle = R.string.share_message_title;
  public static int shareMessageSend = R.string.share_message_send;
  public static int shareFailed = R.string.share_failed;
  public static int shareFileNotSupported = R.string.share_file_not_supported;
  public static int shareVideoNotSupported = R.string.share_video_not_supported;
  public static int trendingCarouselTitle = R.string.trending_carousel_title;
}
