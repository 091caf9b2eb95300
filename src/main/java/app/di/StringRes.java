package app.di;

/**
 * String resources of the story footer.
 */
public final class StringRes {
  public static int commentsBoxContentDescription = R.string.story_comment_box_description;
  public static int commentsBoxHint = R.string.story_comment_box_hint;
  public static int reactionButtonContentDescription = R.string.story_react_description;
}
