/*
 * Keeps dimension resource ids as static ints for rows, cards, stories and pickers. Most come from
 * the R class in this package, while cardCornerRadius and the conversation-member ones come from
 * app.R. The fields are not final, so none is a compile-time constant.
 */
package app.di;

/**
 * Dimension resources of the hub rows.
 */
public final class DimenIds {
  public static int CARD_RADIUS = R.dimen.altefen_dropdown_radius;
  public static int spacing = R.dimen.report_spacing;
  public static int outstandingIndicatorSize = R.dimen.outstandingIndicatorSize;
  public static int avatarCornerRadius = R.dimen.avatar_corner_radius;
  public static int cardElevation = R.dimen.cardElevation;
  public static int cardCornerRadius = app.R.dimen.cardCornerRadius;
  public static int rightIconSize = R.dimen.rightIconSize;
  public static int progressGap = R.dimen.story_progress_gap;
  public static int storyGridMinCellSize = R.dimen.story_grid_min_cell;
  public static int storyCardAspectRatio = R.dimen.story_card_aspect_ratio;
  public static int C = R.dimen.notification_icon_padding;
  public static int q = R.dimen.notification_icon_background_alpha;
  /**
   * Holds the same dimen id as C, the notification icon padding, so reading it yields that
   * padding.
   */
  public static int avatarCacheTimeout = R.dimen.notification_icon_padding;
  // The feed card kit's resources.
  public static int barImageSize = R.dimen.barImageSize;
  public static int cardBorderWidth = R.dimen.cardBorderWidth;
  /**
   * The three image-button heights are separate ids whose names split a count into ranges: up to
   * three, four or five, and six or more. The code that reads them picks which one applies.
   */
  public static int imageButtonHeightSixOrMore = R.dimen.imageButtonHeightSixOrMore;
  public static int imageButtonHeightFourOrFive = R.dimen.imageButtonHeightFourOrFive;
  public static int imageButtonHeightUpToThree = R.dimen.imageButtonHeightUpToThree;
  public static int buttonMarginBottom = R.dimen.delete_account_button_margin_bottom;
  public static int gridPaddingHorizontal = R.dimen.search_grid_padding_horizontal;
  public static int gridPaddingBottom = R.dimen.search_grid_padding_bottom;
  // The GIF picker.
  public static int gifDefaultHeight = R.dimen.gif_default_height;
  // A conversation's members list.
  public static int member_item_start_offset = app.R.dimen.conversation_member_start_offset;
  public static int label_end_margin = app.R.dimen.conversation_member_label_end_margin;
  /**
   * Same id as label_end_margin; the two fields are independent, so reassigning one does not
   * change the other.
   */
  public static int currentUserLabelPaddingEnd = app.R.dimen.conversation_member_label_end_margin;
  // A scheduled post's detail.
  public static int medium = R.dimen.medium;
  public static int carousel_padding_start = R.dimen.carousel_padding_start;
  public static int carousel_padding_end = R.dimen.carousel_padding_end;
}
