/*
 * Gathers string resource ids for the welcome carousel and for search, each a non-final static int
 * read from R when the class loads. Welcome pages are numbered from one: page 1 has only the end
 * of its title here, and pages 2 to 7 each have a title and a subtitle. The upper-case fields are
 * search section titles, one per section.
 */
package res;

/**
 * Titles and subtitles of the welcome carousel pages, and search section titles.
 */
public final class Strings {
  /**
   * Only the closing part of the first page's title; the rest of that title is not among these
   * fields.
   */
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
  /**
   * Search section titles start here and run down to CONNECTED_SERVICES.
   */
  public static int ALL = R.string.all;
  public static int USERS = R.string.search_users;
  public static int GROUPS = R.string.search_groups;
  public static int CONVERSATIONS = R.string.search_conversations;
  public static int MESSAGES = R.string.search_messages;
  public static int FOLDERS = R.string.search_folders;
  public static int DOCUMENTS = R.string.search_documents;
  public static int MEDIA = R.string.search_media;
  public static int FEED_EVENTS = R.string.search_feed_events;
  public static int EMAILS = R.string.search_emails;
  public static int CONNECTED_SERVICES = R.string.search_connected_services;
  /**
   * The default and the alternate text for a search with no results.
   */
  public static int emptyTextDefault = R.string.search_empty_text;
  public static int emptyTextAlternate = R.string.search_empty_text_alternate;
  public static int FeedEventLaunchIcon = R.string.FeedEventLaunchIcon;
  public static int GenericIconMore = R.string.GenericIconMore;
}
