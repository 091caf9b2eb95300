/*
 * Keeps drawable resource ids as static ints for the login tabs, feed cards, pickers, commands and
 * analytics rows. Most come from the R class in this package, while the timeline, section and
 * conversation-member icons come from app.R. Several names here also appear in ColorRes or
 * AppIconRes with a different resource type or target, so the class prefix decides which id a
 * caller gets. The fields are not final, so none can be a switch case label.
 */
package app.di;

/**
 * Tab icons of the login pager.
 */
public final class DrawableRes {
  public static int emailIcon = R.drawable.ic_tab_email;
  public static int phoneIcon = R.drawable.ic_tab_phone;
  public static int qrIcon = R.drawable.ic_tab_qr;
  /**
   * The timeline markers are qualified with app.R, a separate generated class from the unqualified
   * R in this package.
   */
  public static int timelineMarkerFirst = app.R.drawable.timelineMarkerFirst;
  public static int timelineMarkerSecond = app.R.drawable.timelineMarkerSecond;
  public static int timelineMarkerThird = app.R.drawable.timelineMarkerThird;
  public static int timelineMarkerFourth = app.R.drawable.timelineMarkerFourth;
  public static int sectionBackgroundFirst = app.R.drawable.sectionBackgroundFirst;
  public static int sectionBackgroundLast = app.R.drawable.sectionBackgroundLast;
  public static int swipeIcon = R.drawable.ic_swipe_action;
  public static int emptyStateIcon = R.drawable.empty_state_sheet_icon;
  public static int avatarBackground = R.drawable.avatar_background;
  public static int folderIcon = R.drawable.ic_folder;
  public static int helpIcon = R.drawable.ic_help;
  /**
   * Points at the general 24 chevron drawable rather than a mandatory-reads one, so it draws
   * whatever ui_chevron_right_24 holds.
   */
  public static int mandatoryReadsEndIcon = R.drawable.ui_chevron_right_24;
  public static int mandatoryReadsIcon = R.drawable.ic_mandatory_read;
  public static int outstandingIndicator = R.drawable.ic_outstanding_indicator;
  /**
   * Notification icon variants with the same names as AppIconRes's launcher variants. The name
   * there yields a launcher icon and here a notification icon.
   */
  public static int defaultVariant = R.drawable.ic_notification_default;
  public static int altVariant = R.drawable.ic_notification_alt;
  public static int mainVariant = R.drawable.ic_notification_main;
  public static int roundVariant = R.drawable.ic_notification_round;
  public static int selectedAdornment = R.drawable.ic_selected_adornment;
  public static int privateChatPlaceholder = R.drawable.ic_private_chat_placeholder;
  public static int previewIcon = R.drawable.ic_preview;
  /**
   * A drawable id; ColorRes.cardBackground holds a color id under the same name, and
   * static-importing both classes makes the simple name ambiguous.
   */
  public static int cardBackground = R.drawable.card_background;
  public static int selectedIcon = R.drawable.ic_status_available;
  public static int addAccountIcon = R.drawable.ic_add_account;
  public static int n1 = R.drawable.ic_report_created;
  public static int P1 = R.drawable.ic_survey_created;
  // The feed card kit's resources.
  public static int barBackground = R.drawable.barBackground;
  /**
   * commentIcon and commentDisabledIcon, like reactIcon and reactDisabledIcon, form enabled and
   * disabled pairs; the reader picks one for each state.
   */
  public static int commentIcon = R.drawable.commentIcon;
  public static int commentDisabledIcon = R.drawable.commentDisabledIcon;
  public static int boostIcon = R.drawable.boostIcon;
  public static int reactDisabledIcon = R.drawable.reactDisabledIcon;
  public static int customReactionDisabledIcon = R.drawable.customReactionDisabledIcon;
  public static int reactIcon = R.drawable.reactIcon;
  /**
   * Important and More are capitalised like types, but they are plain int fields holding drawable
   * ids.
   */
  public static int Important = R.drawable.ic_card_important;
  public static int More = R.drawable.ic_card_more;
  // The delete account request.
  public static int toggleIcon = R.drawable.ic_delete_account;
  public static int calloutIcon = R.drawable.ic_delete_account_help;
  public static int CHAT = R.drawable.activate;
  // The GIF picker.
  public static int gifPlayIcon = R.drawable.gif_play_icon;
  // The feed card menus.
  public static int moderateActionIcon = R.drawable.ic_menu_moderate;
  public static int repostActionIcon = R.drawable.ic_menu_repost;
  // A conversation's members list.
  public static int ic_expanded = app.R.drawable.ic_expanded;
  public static int ic_collapsed = app.R.drawable.ic_collapsed;
  public static int inviteIcon = app.R.drawable.ic_invite_member;
  public static int ic_options = app.R.drawable.ic_options;
  /**
   * ic_options and optionsIcon hold the same id, but each is its own field, so reassigning one
   * leaves the other unchanged.
   */
  public static int optionsIcon = app.R.drawable.ic_options;
  // The writing assistant's editor.
  public static int toneIcon = R.drawable.ic_assist_tone;
  public static int sectionIcon = R.drawable.ic_assist_section;
  /**
   * A drawable id; ColorRes.buttonBackground, under the same name, holds a color id.
   */
  public static int buttonBackground = R.drawable.assist_button_background;
  // The content language list's placeholder.
  public static int PLACEHOLDER = R.drawable.content_language_placeholder;
  // The confirmation sheet's icon.
  public static int confirmIcon = R.drawable.ic_confirm;
  // The image shimmer's piece.
  public static int placeholder = R.drawable.placeholder_icon;
  // The attachment picker's rows.
  public static int ic_kcore_camera_24 = R.drawable.ic_kcore_camera_24;
  public static int ic_kcore_image_24 = R.drawable.ic_kcore_image_24;
  public static int ic_kcore_documents_24 = R.drawable.ic_kcore_documents_24;
  // The icons of the commands an account offers, by name.
  public static int googleIcon = R.drawable.ic_google;
  public static int openFileIcon = R.drawable.ic_command_open_file;
  /**
   * Same id as icCamera further down, R.drawable.ic_camera; the two fields start equal but change
   * apart if either is reassigned.
   */
  public static int cameraIcon = R.drawable.ic_camera;
  public static int coinIcon = R.drawable.ic_command_coin;
  public static int confettiIcon = R.drawable.ic_command_confetti;
  public static int gifIcon = R.drawable.ic_command_gif;
  public static int mapMarkerIcon = R.drawable.ic_command_map_marker;
  public static int meetingIcon = R.drawable.ic_command_meeting;
  public static int cupIcon = R.drawable.ic_command_cup;
  public static int wikiIcon = R.drawable.ic_command_wiki;
  public static int onlineMeetingIcon = R.drawable.ic_command_online_meeting;
  // A linked account row's top: one that needs re-authorising, and one with its revoke notice.
  public static int reAuthoriseBackground = R.drawable.re_authorise_background;
  public static int revokedBackground = R.drawable.revoked_background;
  // The video camera's record and stop buttons.
  public static int recordIcon = R.drawable.ic_record;
  public static int stopIcon = R.drawable.ic_stop;
  // The gallery organiser's item sheet (ids with hidden names).
  public static int g1 = R.drawable.g1;
  public static int b1 = R.drawable.b1;
  public static int W1 = R.drawable.W1;
  // A post's analytics rows.
  public static int likeIcon = R.drawable.analytics_like_icon;
  public static int linkIcon = R.drawable.analytics_link_icon;
  public static int view_all_icon = R.drawable.view_all_icon;
  public static int blinkAssistBackground = R.drawable.blinkAssistBackground;
  public static int icBlinkAssist = R.drawable.icBlinkAssist;
  public static int icCamera = R.drawable.ic_camera;
  public static int icCommentsOff = R.drawable.icCommentsOff;
  public static int icCommentsOn = R.drawable.icCommentsOn;
  public static int icDelete = R.drawable.ic_delete;
  public static int icImage = R.drawable.icImage;
  public static int icNotify = R.drawable.icNotify;
  public static int icNotifySilent = R.drawable.icNotifySilent;
  public static int icPostStory = R.drawable.icPostStory;
  public static int graphic_notice_assist = R.drawable.graphic_notice_assist;
  /**
   * A drawable id despite the tint name; ColorRes.iconTint holds a color id, so the two are not
   * interchangeable where a color is expected.
   */
  public static int iconTint = R.drawable.iconTint;
  public static int ic_assist_improvements = R.drawable.ic_assist_improvements;
  public static int ic_brainstorm_grayscale = R.drawable.ic_brainstorm_grayscale;
}
