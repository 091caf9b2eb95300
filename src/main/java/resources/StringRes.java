/*
 * Holds string resource ids as non-final static ints: first the five post filter titles, then
 * composer and sharing strings. Field names match the resource names, except removePhoto and
 * takePhoto, which point at remove_photo and take_photo.
 */
package resources;

/**
 * Post filter titles.
 */
public final class StringRes {
  public static int all = R.string.all;
  public static int dismissed = R.string.dismissed;
  public static int featured = R.string.featured;
  public static int scheduled = R.string.scheduled;
  public static int trending = R.string.trending;
  /**
   * From here on, fields are sorted by name, so related strings such as the three limit-reached
   * messages are not next to each other.
   */
  public static int alteFenHint = R.string.alteFenHint;
  public static int choosePhoto = R.string.choosePhoto;
  public static int documentLimitReached = R.string.documentLimitReached;
  public static int editSchedule = R.string.editSchedule;
  public static int mediaLimitReached = R.string.mediaLimitReached;
  public static int notifyOn = R.string.notifyOn;
  public static int notifySilent = R.string.notifySilent;
  /**
   * The six poll option labels, sorted by name as Five, Four, One, Six, Three, Two, so the label
   * for option n must be picked by name, not by position.
   */
  public static int pollOptionFive = R.string.pollOptionFive;
  public static int pollOptionFour = R.string.pollOptionFour;
  public static int pollOptionOne = R.string.pollOptionOne;
  public static int pollOptionSix = R.string.pollOptionSix;
  public static int pollOptionThree = R.string.pollOptionThree;
  public static int pollOptionTwo = R.string.pollOptionTwo;
  public static int post = R.string.post;
  public static int postError = R.string.postError;
  public static int postFailed = R.string.postFailed;
  public static int postStory = R.string.postStory;
  public static int previewError = R.string.previewError;
  public static int removePhoto = R.string.remove_photo;
  public static int save = R.string.save;
  public static int saving = R.string.saving;
  public static int schedule = R.string.schedule;
  public static int schedulePost = R.string.schedulePost;
  public static int scheduledFor = R.string.scheduledFor;
  public static int selectRecipients = R.string.selectRecipients;
  public static int sharing = R.string.sharing;
  public static int takePhoto = R.string.take_photo;
  public static int videoLimitReached = R.string.videoLimitReached;
}
