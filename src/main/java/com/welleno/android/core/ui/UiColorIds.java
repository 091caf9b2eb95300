package com.welleno.android.core.ui;

// Android resource ids.
public final class UiColorIds {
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
   * This is the same id as NotificationColorIds.colorTwo, so both names refer to one color
   * resource and cannot differ.
   */
  public static int colorCapO = 2131100767;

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
}
