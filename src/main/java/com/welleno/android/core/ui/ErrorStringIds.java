package com.welleno.android.core.ui;

// Android resource ids.
public final class ErrorStringIds {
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
}
