/*
 * Holds string id numbers for notification text: twenty-eight literal values in public, non-final
 * static ints, then three ids copied from R.string when the class initializes.
 */
package com.welleno.android.core.notification;

// Android resource ids.
public final class NotificationStringResources {
  public static int stringA = 2131954503;
  /**
   * stringB holds 2131954590, the same number as StringResourceIds.stringCapT, so both fields
   * resolve to one resource and must change together.
   */
  public static int stringB = 2131954590;
  public static int stringOne = 2131952325;
  public static int stringTwo = 2131953377;
  /**
   * From stringThree to stringSeventeen the values rise by one, from 2131953560 to 2131953575,
   * except that 2131953570 is skipped between stringTwelve and stringThirteen.
   */
  public static int stringThree = 2131953560;
  public static int stringFour = 2131953561;
  public static int stringFive = 2131953562;
  public static int stringSix = 2131953563;
  public static int stringSeven = 2131953564;
  public static int stringEight = 2131953565;
  public static int stringNine = 2131953566;
  public static int stringTen = 2131953567;
  public static int stringEleven = 2131953568;
  public static int stringTwelve = 2131953569;
  public static int stringThirteen = 2131953571;
  public static int stringFourteen = 2131953572;
  public static int stringFifteen = 2131953573;
  public static int stringSixteen = 2131953574;
  public static int stringSeventeen = 2131953575;
  public static int stringEighteen = 2131953968;
  public static int stringNineteen = 2131954033;
  public static int stringTwenty = 2131954116;
  /**
   * stringTwentyOne to stringTwentySix form an unbroken run, from 2131954484 to 2131954489.
   */
  public static int stringTwentyOne = 2131954484;
  public static int stringTwentyTwo = 2131954485;
  public static int stringTwentyThree = 2131954486;
  public static int stringTwentyFour = 2131954487;
  public static int stringTwentyFive = 2131954488;
  public static int stringTwentySix = 2131954489;
  /**
   * These last three are read from R.string at class initialization, so they follow the generated
   * ids rather than fixed numbers.
   */
  public static int storyCommentSummary = R.string.storyCommentSummary;
  public static int multipleStoryCommentSummary = R.string.multipleStoryCommentSummary;
  public static int missedContentSummary = R.string.missedContentSummary;
}
