/*
 * Holds string resource ids for the data layer as static int fields, each read from app.R when the
 * class loads. Callers pass these ids on to wherever a string id is expected.
 */
package app.result;

import app.R;

/**
 * String resources of the data layer.
 */
public final class StringRes {
  public static int app_name = R.string.app_name;
  /**
   * This is the title that goes with ColorRes.mockPostTypeColor, which gives the same mock post
   * type its color.
   */
  public static int mockPostTypeTitle = R.string.mockPostTypeTitle;
  public static int authDescription = R.string.authDescription;
  public static int authTitle = R.string.authTitle;
  public static int commentsTitle = R.string.commentsTitle;
  public static int downloadingFile = R.string.downloadingFile;
  public static int generalHelpTitle = R.string.generalHelpTitle;
  /**
   * These are two separate strings that callers use for conversation mentions.
   */
  public static int conversationMentionFirst = R.string.conversationMentionFirst;
  public static int conversationMentionSecond = R.string.conversationMentionSecond;
  public static int message_deleted = R.string.message_deleted;
  public static int reaction_tile_care = R.string.reaction_tile_care;
  public static int reaction_tile_celebrate = R.string.reaction_tile_celebrate;
  public static int reaction_tile_laugh = R.string.reaction_tile_laugh;
  public static int reaction_tile_like = R.string.reaction_tile_like;
  public static int reaction_tile_love = R.string.reaction_tile_love;
  public static int reaction_tile_unsure = R.string.reaction_tile_unsure;
  /**
   * These are the four report reasons that a report can give, with Other as the catch-all.
   */
  public static int reportReasonFalseInformation = R.string.reportReasonFalseInformation;
  public static int reportReasonHarassment = R.string.reportReasonHarassment;
  public static int reportReasonOffensive = R.string.reportReasonOffensive;
  public static int reportReasonOther = R.string.reportReasonOther;
  public static int sent_an_image = R.string.sent_an_image;
  public static int uploadNotificationProgress = R.string.uploadNotificationProgress;
  public static int uploadNotificationTitle = R.string.uploadNotificationTitle;
  public static int x_would_like_to_share_location = R.string.x_would_like_to_share_location;
  /**
   * The download messages come as three strings: secure path, invalid path and a general failure.
   * download_failed has the same resource name as Strings.downloadFailed, but here it is read
   * through app.R.
   */
  public static int download_secure_path = R.string.download_secure_path;
  public static int download_invalid_path = R.string.download_invalid_path;
  public static int download_failed = R.string.download_failed;
  public static int api_error = R.string.api_error;
  public static int file_download = R.string.file_download;
}
