/*
 * Holds string id numbers for UI text in three groups: forty-seven literal ids, eight ids kept by
 * name, and twenty-two ids copied from R.string when the class initializes. Every field is public,
 * static and not final, so any code can reassign one, and later reads anywhere then see the new
 * number.
 */
package com.welleno.android.core.ui;

// Android resource ids.
public final class StringResourceIds {
  /**
   * The stringCap fields come first and rise from 2131953616 at stringCapA to 2131954604 at
   * stringCapU. stringOne onward start lower again at 2131951700, so field order does not follow
   * value order.
   */
  public static int stringCapA = 2131953616;
  public static int stringCapB = 2131953628;
  public static int stringCapC = 2131953948;
  public static int stringCapD = 2131953970;
  public static int stringCapE = 2131954091;
  public static int stringCapF = 2131954145;
  public static int stringCapG = 2131954276;
  public static int stringCapH = 2131954296;
  public static int stringCapI = 2131954314;
  public static int stringCapJ = 2131954414;
  public static int stringCapK = 2131954416;
  public static int stringCapL = 2131954439;
  public static int stringCapM = 2131954450;
  public static int stringCapN = 2131954453;
  public static int stringCapO = 2131954469;
  public static int stringCapP = 2131954521;
  public static int stringCapQ = 2131954522;
  public static int stringCapR = 2131954557;
  public static int stringCapS = 2131954560;
  /**
   * stringCapT equals NotificationStringResources.stringB, 2131954590, so both resolve to one
   * resource; changing only one of them splits them apart.
   */
  public static int stringCapT = 2131954590;
  public static int stringCapU = 2131954604;
  public static int stringOne = 2131951700;
  public static int stringTwo = 2131951787;
  public static int stringThree = 2131951788;
  public static int stringFour = 2131951808;
  public static int stringFive = 2131951823;
  public static int stringSix = 2131951824;
  public static int stringSeven = 2131951834;
  public static int stringEight = 2131951835;
  public static int stringNine = 2131951877;
  public static int stringTen = 2131951878;
  public static int stringEleven = 2131951884;
  public static int stringTwelve = 2131952309;
  public static int stringThirteen = 2131952319;
  public static int stringFourteen = 2131952367;
  public static int stringFifteen = 2131952370;
  public static int stringSixteen = 2131952393;
  public static int stringSeventeen = 2131952515;
  public static int stringEighteen = 2131952548;
  public static int stringNineteen = 2131952725;
  public static int stringTwenty = 2131953222;
  public static int stringTwentyOne = 2131953418;
  public static int stringTwentyTwo = 2131953517;
  public static int stringTwentyThree = 2131953522;
  public static int stringTwentyFour = 2131953577;
  public static int stringTwentyFive = 2131953578;
  public static int stringTwentySix = 2131953579;

  // Ids read by name; public.xml keeps these numbers.
  public static int blocked = 2131951622;
  /**
   * The named ids are not in value order. genericError, at 2131951617, is lower than blocked at
   * 2131951622, and registrationDisabledError, at 2131951620, sits between them.
   */
  public static int genericError = 2131951617;
  public static int invitePending = 2131951623;
  public static int noLoginMethodsError = 2131951624;
  public static int refreshErrorMessage = 2131951625;
  public static int registrationDisabledError = 2131951620;
  public static int tlsUpgradeSnackbar = 2131951626;
  public static int tlsUpgradeTitle = 2131951627;
  /**
   * From here on, values are read from R.string at class initialization, so they track the
   * generated ids instead of fixed numbers.
   */
  public static int teamFilterLabel = R.string.team_filter_label;
  public static int attachmentDetailJoin = R.string.attachment_detail_join;
  public static int attachmentDetailLabel = R.string.attachment_detail_label;
  /**
   * defaultLabel reads R.string.picker_search_hint, whose name differs from the field's.
   * UiColorIds also has a defaultLabel field, which holds a color id, so qualify the class when
   * using either.
   */
  public static int defaultLabel = R.string.picker_search_hint;
  public static int openDescription = R.string.picker_open_description;
  public static int you = R.string.you;
  public static int pluralStories = R.string.plural_stories;
  public static int translate = R.string.translate;
  public static int translationError = R.string.translation_error;
  public static int translating = R.string.translating;
  public static int translationLanguageSettings = R.string.translation_language_settings;
  public static int translationDone = R.string.translation_done;
  public static int pollLabel = R.string.poll_label;
  public static int priorityLabel = R.string.priority_label;
  /**
   * These fields drop the bottom_banner_ prefix of their R.string names, and doNotDisturbTitle
   * maps to bottom_banner_dnd_title.
   */
  public static int awayTitle = R.string.bottom_banner_away_title;
  public static int awaySubtitle = R.string.bottom_banner_away_subtitle;
  public static int doNotDisturbTitle = R.string.bottom_banner_dnd_title;
  public static int snoozeTitle = R.string.bottom_banner_snooze_title;
  public static int endsAt = R.string.bottom_banner_ends_at;
  public static int tasksTitle = R.string.bottom_banner_tasks_title;
  /**
   * tasksCountOverflow reads the plain string bottom_banner_tasks_overflow, while
   * ButtonResourceIds.tasksCount holds the plurals id bottom_banner_tasks_count.
   */
  public static int tasksCountOverflow = R.string.bottom_banner_tasks_overflow;
  public static int likeCount = R.string.like_count;
}
