/*
 * Holds style and string id numbers: seventeen literal error ids, ten ids kept by name, and three
 * ids taken from R.drawable and R.style when the class initializes.
 */
package com.welleno.android.core.ui;

// Android resource ids.
public final class ErrorStringIds {
  /**
   * Only errorOne to errorThree are consecutive, from 2132017444 to 2132017446. The rest jump, so
   * no id can be derived from another by adding an offset.
   */
  public static int errorOne = 2132017444;
  public static int errorTwo = 2132017445;
  public static int errorThree = 2132017446;
  public static int errorFour = 2132017451;
  public static int errorFive = 2132017455;
  public static int errorSix = 2132017457;
  public static int errorSeven = 2132017469;
  public static int errorEight = 2132017515;
  public static int errorNine = 2132017517;
  public static int errorTen = 2132017518;
  public static int errorEleven = 2132017834;
  public static int errorTwelve = 2132017947;
  public static int errorThirteen = 2132017949;
  public static int errorFourteen = 2132017970;
  public static int errorFifteen = 2132017971;
  public static int errorSixteen = 2132017975;
  public static int errorSeventeen = 2132018351;

  // Ids read by name; public.xml keeps these numbers.
  public static int boldText = 2132017153;
  public static int iconShapeAppearance = 2132017154;
  public static int markdownBodyText = 2132017155;
  public static int markdownQuoteText = 2132017156;
  public static int passwordText = 2132017157;
  public static int regularText = 2132017158;
  public static int shapeAppearance = 2132017159;
  public static int textAppearanceEmphasized = 2132017160;
  public static int textAppearanceRegular = 2132017161;
  /**
   * textAppearanceSmall ends the named run, which rises by one with no gap from 2132017153 at
   * boldText to 2132017162.
   */
  public static int textAppearanceSmall = 2132017162;
  // Placeholder drawable of the loading avatar card.
  public static int avatarPlaceholder = R.drawable.avatar_placeholder;
  /**
   * fileNameStyle and fileSizeStyle come from R.style, so the build resolves them rather than this
   * file fixing them.
   */
  public static int fileNameStyle = R.style.FileNameStyle;
  public static int fileSizeStyle = R.style.FileSizeStyle;
}
