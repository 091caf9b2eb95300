/*
 * Holds color id numbers for the UI in three groups: forty-one literal ids, twenty-nine ids kept
 * by name, and twenty-two ids copied from R.color when the class initializes. Every field is
 * public, static and not final, so a reassignment anywhere changes what every later reader gets.
 */
package com.welleno.android.core.ui;

// Android resource ids.
public final class UiColorIds {
  /**
   * The lettered fields rise from 2131099978 at colorCapA to 2131100767 at colorCapO, and each
   * holds a distinct value.
   */
  public static int colorCapA = 2131099978;
  public static int colorCapB = 2131099980;
  public static int colorCapC = 2131100681;
  public static int colorCapD = 2131100682;
  public static int colorCapE = 2131100704;
  public static int colorCapF = 2131100741;
  public static int colorCapG = 2131100742;
  public static int colorCapH = 2131100743;
  public static int colorCapI = 2131100751;
  public static int colorCapJ = 2131100754;
  public static int colorCapK = 2131100756;
  public static int colorCapL = 2131100757;
  public static int colorCapM = 2131100762;
  public static int colorCapN = 2131100765;
  /**
   * colorCapO equals NotificationColorIds.colorTwo, 2131100767, so both fields name one color and
   * should be edited together.
   */
  public static int colorCapO = 2131100767;

  /**
   * The numbered fields restart below the lettered ones, at 2131099681, so field order here does
   * not follow value order.
   */
  public static int colorOne = 2131099681;
  public static int colorTwo = 2131099682;
  public static int colorThree = 2131099690;
  public static int colorFour = 2131099694;
  public static int colorFive = 2131099698;
  public static int colorSix = 2131099701;
  public static int colorSeven = 2131099703;
  public static int colorEight = 2131099704;
  public static int colorNine = 2131099705;
  public static int colorTen = 2131099707;
  public static int colorEleven = 2131099712;
  public static int colorTwelve = 2131099714;
  public static int colorThirteen = 2131099718;
  public static int colorFourteen = 2131099719;
  public static int colorFifteen = 2131099721;
  public static int colorSixteen = 2131099722;
  public static int colorSeventeen = 2131099723;
  public static int colorEighteen = 2131099724;
  public static int colorNineteen = 2131099726;
  public static int colorTwenty = 2131099759;
  public static int colorTwentyOne = 2131099763;
  public static int colorTwentyTwo = 2131099844;
  public static int colorTwentyThree = 2131099846;
  public static int colorTwentyFour = 2131099848;
  public static int colorTwentyFive = 2131099970;
  public static int colorTwentySix = 2131099977;

  // Ids read by name; public.xml keeps these numbers.
  public static int accent = 2131099648;
  public static int background = 2131099649;
  public static int cardBackground = 2131099650;
  public static int cardBackgroundInactive = 2131099651;
  public static int cardStroke = 2131099652;
  public static int customTabColor = 2131099653;
  public static int defaultAction = 2131099654;
  /**
   * This defaultLabel is a color id. StringResourceIds.defaultLabel is a string id from
   * R.string.picker_search_hint, so the class name decides which resource type is meant.
   */
  public static int defaultLabel = 2131099655;
  public static int elevatedCardStroke = 2131099656;
  public static int iconStroke = 2131099657;
  public static int interactiveBackground = 2131099658;
  public static int interactiveText = 2131099659;
  public static int invertedBackground = 2131099660;
  public static int invertedText = 2131099661;
  public static int markdownCode = 2131099662;
  public static int markdownDivider = 2131099663;
  public static int markdownLink = 2131099664;
  public static int primaryBackground = 2131099665;
  public static int primaryInverseBackground = 2131099666;
  public static int primaryInverseText = 2131099667;
  public static int primaryText = 2131099668;
  public static int secondaryBackground = 2131099669;
  public static int secondaryBrandedBackground = 2131099670;
  public static int secondaryText = 2131099671;
  public static int stroke = 2131099672;
  public static int subtitleIconTint = 2131099673;
  public static int tertiaryBackground = 2131099674;
  public static int tertiaryText = 2131099675;
  /**
   * textSecondary, at 2131099676, closes the named run, which rises by one with no gap from accent
   * at 2131099648. secondaryText above is a separate id, 2131099671, despite the similar name.
   */
  public static int textSecondary = 2131099676;
  /**
   * From here on, values come from R.color at class initialization, so they follow the generated
   * ids rather than fixed numbers.
   */
  public static int timeRemainingPlentyLabel = R.color.timeRemainingPlentyLabel;
  public static int timeRemainingSoonLabel = R.color.timeRemainingSoonLabel;
  public static int timeRemainingUrgentLabel = R.color.timeRemainingUrgentLabel;
  public static int timeRemainingOverdueLabel = R.color.timeRemainingOverdueLabel;
  /**
   * timeRemainingColor and timeRemainingUrgentColor read resources of their own, apart from the
   * four timeRemaining label colors above.
   */
  public static int timeRemainingColor = R.color.timeRemainingColor;
  public static int timeRemainingUrgentColor = R.color.timeRemainingUrgentColor;
  /**
   * accentColor reads R.color.accent_color and is a separate field from accent above, which holds
   * the literal 2131099648; nothing here ties the two together.
   */
  public static int accentColor = R.color.accent_color;
  public static int highlightedCardBackground = R.color.highlighted_card_background;
  public static int cardStrokeColor = R.color.card_stroke_color;
  public static int likedColor = R.color.liked_color;
  public static int deletedMessageText = R.color.deleted_message_text;
  public static int messageText = R.color.message_text;
  public static int eventCard2FontColor = R.color.event_card2_font_color;
  public static int fileSizeColor = R.color.file_size_color;
  /**
   * bannerBackground, statusTint, statusBackground and tasksTint read bottom_banner_ colors, with
   * that prefix dropped from the field names.
   */
  public static int bannerBackground = R.color.bottom_banner_background;
  public static int statusTint = R.color.bottom_banner_status_tint;
  public static int statusBackground = R.color.bottom_banner_status_background;
  public static int tasksTint = R.color.bottom_banner_tasks_tint;
  public static int likeBackground = R.color.like_background;
  // A text view's skeleton placeholder while it loads.
  public static int skeletonBackgroundColor = R.color.skeleton_background;
  public static int skeletonTextColor = R.color.skeleton_text;
  // A loading placeholder's shapes.
  public static int placeholderColor = R.color.loading_placeholder;
}
