/*
 * Maps the screens' color names to resource ids held as static ints, which are read where views
 * are styled. Most fields take color ids from the R class in this package, a few come from app.R,
 * and three hold theme attribute ids from android.R.attr instead. The fields are not final, so
 * none is a compile-time constant: they cannot serve as switch case labels, and any code may
 * reassign them.
 */
package app.di;

/**
 * Color resources of the login pager and the welcome carousel.
 */
public final class ColorRes {
  public static int valueText = R.color.post_option_value_text;
  public static int hintText = R.color.post_option_hint_text;
  /**
   * CARD_BACKGROUND and ICON_TINT hold the dropdown colors. They are separate from cardBackground
   * and iconTint further down, which point at other color resources, so choosing the upper-case or
   * camel-case name chooses a different color.
   */
  public static int CARD_BACKGROUND = R.color.altefen_dropdown_background;
  public static int ICON_TINT = R.color.altefen_dropdown_icon;
  /**
   * A color id; DrawableRes.buttonBackground, under the same name, holds a drawable id.
   */
  public static int buttonBackground = R.color.buttonBackground;
  public static int buttonText = R.color.buttonText;
  /**
   * A theme attribute id, not a color resource id. It has to be resolved against the current
   * theme, for example with Theme.resolveAttribute, because a color lookup such as getColor cannot
   * read it.
   */
  public static int toolbarForeground = android.R.attr.textColorPrimary;
  /**
   * A theme attribute id like toolbarForeground, so it is also resolved through the theme.
   */
  public static int toolbarBackground = android.R.attr.colorBackground;
  public static int firstPageAccent = R.color.firstPageAccent;
  public static int firstPageBackground = R.color.firstPageBackground;
  public static int firstPageSubtitle = R.color.firstPageSubtitle;
  public static int selectedTabTextColor = R.color.selected_tab_text;
  public static int unselectedTabTextColor = R.color.unselected_tab_text;
  public static int postTypeIcon = R.color.post_type_icon;
  public static int firstPageTitleEnd = R.color.firstPageTitleEnd;
  public static int pageBackground = R.color.pageBackground;
  public static int segmentBackground = R.color.segmentBackground;
  public static int selectedText = R.color.selectedText;
  public static int subtitle = R.color.subtitle;
  public static int swipeText = R.color.swipe_text;
  public static int unselectedText = R.color.unselectedText;
  public static int accentColor = R.color.accentColor;
  /**
   * A color id; DrawableRes.cardBackground holds a drawable id under the same name, and
   * static-importing both classes makes the simple name ambiguous.
   */
  public static int cardBackground = R.color.cardBackground;
  /**
   * The qualified app.R is a different generated class from the unqualified R that the other
   * fields in package app.di use, so this id comes from that class.
   */
  public static int errorBackground = app.R.color.error;
  public static int highlightColor = R.color.highlightColor;
  /**
   * A color id, while DrawableRes.iconTint holds a drawable id, so the two are not
   * interchangeable.
   */
  public static int iconTint = R.color.iconTint;
  public static int secondaryIconColor = R.color.secondaryIconColor;
  public static int secondaryText = R.color.secondaryText;
  public static int shareProgressTint = R.color.shareProgressTint;
  public static int readText = R.color.inbox_read_text;
  public static int unreadText = R.color.inbox_unread_text;
  public static int errorText = R.color.inbox_error_text;
  public static int itemBackground = R.color.inbox_item_background;
  public static int selectedItemBackground = R.color.inbox_selected_item_background;
  public static int selectedIconTint = R.color.inbox_selected_icon_tint;
  public static int ribbon_default = R.color.ribbon_default;
  public static int feedCardBackground = R.color.feedCardBackground;
  public static int deletedText = R.color.deleted_text;
  public static int background = R.color.background;
  public static int progressIndicator = R.color.story_progress_indicator;
  public static int progressTrack = R.color.story_progress_track;
  public static int commentsBoxBackground = R.color.story_comment_box_background;
  public static int commentsBoxText = R.color.story_comment_box_text;
  public static int reactionDisabledTint = R.color.story_reaction_disabled;
  public static int refreshIndicatorContainer = R.color.story_refresh_container;
  public static int refreshIndicator = R.color.story_refresh_indicator;
  public static int storyContentColor = R.color.story_card_text;
  public static int link_text = R.color.link_text;
  public static int divider = R.color.divider;
  public static int socialStateBackground = R.color.social_state_background;
  public static int socialStateLikes = R.color.social_state_likes;
  public static int featuredText = R.color.featured_text;
  public static int defaultCategory = R.color.default_category;
  public static int headerBackground = R.color.header_background;
  public static int headerBackgroundFallback = R.color.header_background_fallback;
  public static int cardContent = R.color.card_content;
  public static int cardBorder = R.color.card_border;
  public static int pronouns_text = R.color.pronouns_text;
  public static int U = R.color.notification_report;
  public static int A = R.color.notification_survey;
  // The feed card kit's resources.
  public static int chartText = R.color.chartText;
  /**
   * chartBar1 to chartBar6 are six separate fields rather than an array, so they cannot be
   * indexed; a bar index has to be mapped to a field by hand.
   */
  public static int chartBar1 = R.color.chartBar1;
  public static int chartBar2 = R.color.chartBar2;
  public static int chartBar3 = R.color.chartBar3;
  public static int chartBar4 = R.color.chartBar4;
  public static int chartBar5 = R.color.chartBar5;
  public static int chartBar6 = R.color.chartBar6;
  public static int reactedColor = R.color.reactedColor;
  public static int ImportantTint = R.color.ImportantTint;
  public static int FeaturedTint = R.color.FeaturedTint;
  public static int DefaultTint = R.color.DefaultTint;
  // The delete account request.
  public static int accentText = R.color.delete_account_accent;
  public static int calloutTint = R.color.delete_account_callout;
  // The GIF picker.
  public static int gifSearchBackground = R.color.gif_search_background;
  public static int gifPlayIconTint = R.color.gif_play_icon_tint;
  // The feed card menus.
  public static int moderateActionColor = R.color.menu_item_alert;
  // A conversation's members list.
  public static int inviteTitleColor = app.R.color.conversation_members_invite;
  /**
   * admin_label and adminLabelColor hold the same id but are separate fields, so reassigning one
   * leaves the other unchanged.
   */
  public static int admin_label = app.R.color.conversation_member_admin;
  public static int adminLabelColor = app.R.color.conversation_member_admin;
  // A post's analytics: the bar over its card.
  public static int topBarBackground = R.color.analytics_top_bar;
  // The writing assistant's editor.
  public static int sectionColor = R.color.assist_section_color;
  /**
   * Another theme attribute id, like toolbarForeground, resolved through the theme rather than
   * read as a color.
   */
  public static int buttonTextColor = android.R.attr.textColorPrimaryInverse;
  // The gallery organiser's item sheet (ids with hidden names).
  public static int S = R.color.S;
  public static int q = R.color.q;
  // A scheduled post's detail.
  public static int stone10 = R.color.stone10;
  public static int appBarBackground = R.color.appBarBackground;
  public static int brandPrimary = R.color.brandPrimary;
  public static int errorRed = R.color.errorRed;
  public static int greyLight = R.color.greyLight;
  public static int shareButtonText = R.color.shareButtonText;
  public static int textPrimary = R.color.textPrimary;
  public static int textSecondary = R.color.textSecondary;
  public static int white = R.color.white;
  // The share box's poll option counter.
  public static int COUNTER_NORMAL = R.color.poll_counter_normal;
  public static int COUNTER_WARNING = R.color.poll_counter_warning;
}
