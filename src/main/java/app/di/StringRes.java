/*
 * Holds string resource ids for the story footer, the feed card kit and the writing assistant as
 * static ints, read where text is set.
 */
package app.di;

/**
 * String resources of the story footer.
 */
public final class StringRes {
  public static int commentsBoxContentDescription = R.string.story_comment_box_description;
  public static int commentsBoxHint = R.string.story_comment_box_hint;
  public static int reactionButtonContentDescription = R.string.story_react_description;
  // The feed card kit's resources.
  public static int avatar_time_prefix = R.string.avatar_time_prefix;
  public static int cd_profile_picture = R.string.cd_profile_picture;
  public static int headerDateSeparator = R.string.headerDateSeparator;
  /**
   * A format string whose arguments are defined by the resource, so callers of getString(id, args)
   * must pass arguments that match it.
   */
  public static int featuredTitleFormat = R.string.featuredTitleFormat;
  // The writing assistant's editor rows.
  public static int improveTextLabel = R.string.assist_improve_text_label;
  public static int writeTextLabel = R.string.assist_write_text_label;
  public static int textError = R.string.assist_text_error;
  public static int toneTitle = R.string.assist_tone_title;
  public static int lengthTitle = R.string.assist_length_title;
  public static int postTypeTitle = R.string.assist_post_type_title;
  public static int writeBannerMessage = R.string.assist_write_banner_message;
}
