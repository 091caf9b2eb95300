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
  public static int featuredTitleFormat = R.string.featuredTitleFormat;
}
