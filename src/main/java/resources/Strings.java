/*
 * Holds string resource ids as non-final static ints for groups, folders, audio tracks and
 * previews. Field names match the resource names, except the three previewError fields, which map
 * to the preview_error_ strings.
 */
package resources;

/**
 * Group list titles and folder item labels.
 */
public final class Strings {
  public static int authentication_required = R.string.authentication_required;
  public static int discoverGroupsTitle = R.string.discoverGroupsTitle;
  public static int file_size = R.string.file_size;
  public static int teamsAndCommunitiesTitle = R.string.teamsAndCommunitiesTitle;
  public static int teamsTitle = R.string.teamsTitle;
  public static int trackTitleWithArtist = R.string.trackTitleWithArtist;
  /**
   * One label each for a negative, a neutral and a positive volume balance.
   */
  public static int volumeBalanceNegative = R.string.volumeBalanceNegative;
  public static int volumeBalanceNeutral = R.string.volumeBalanceNeutral;
  public static int volumeBalancePositive = R.string.volumeBalancePositive;
  public static int Feed_GalleryCountDescription = R.string.Feed_GalleryCountDescription;
  public static int previewErrorTitle = R.string.preview_error_title;
  public static int previewErrorMessage = R.string.preview_error_message;
  public static int previewErrorAction = R.string.preview_error_action;
}
