/*
 * Gathers the generated R.id view ids of a feed comment row into short public fields, one per
 * view, so callers can read each id by name from a single class.
 */
package com.welleno.android.core.ui;

/**
 * View ids of the feed comment row that FeedComment looks up.
 */
public final class ResourceIds {
  /**
   * Each field is static but not final, so callers read its value from this class at run time
   * instead of having it inlined at compile time, and any code can reassign it.
   */
  public static int fromName = R.id.from_name;
  public static int timestamp = R.id.timestamp;
  /**
   * Set from R.id.image_view, not from an id sharing the field's name.
   */
  public static int avatar = R.id.image_view;
  public static int detailsLine = R.id.details_line;
  public static int message = R.id.message;
  public static int translateButton = R.id.translate_button;
  public static int likeText = R.id.like_text;
  public static int likeIcon = R.id.like_icon;
  public static int likeCount = R.id.like_count;
  public static int likeCountLayout = R.id.like_count_layout;
  public static int replyText = R.id.reply_text;
  public static int replyDivider = R.id.reply_divider;
  public static int moreButton = R.id.more_button;
  public static int mainContainer = R.id.main_container;
  public static int pendingIcon = R.id.pending_icon;
  public static int errorIcon = R.id.error_icon;
  public static int errorMessage = R.id.error_message;
  public static int actionContainer = R.id.action_container;
  public static int relevantView = R.id.relevant_view;
  public static int childRelationLine = R.id.child_relation_line;
  public static int nextRelationLine = R.id.next_relation_line;
  public static int parentRelationLine = R.id.parent_relation_line;
  public static int repliesText = R.id.replies_text;
  public static int replyDot = R.id.reply_dot;
  public static int card = R.id.card;
}
