package com.welleno.android.core.ui;

// Android resource ids.
public final class ButtonResourceIds {
  public static int itemOne = 2131820544;
  public static int itemTwo = 2131820553;
  public static int itemThree = 2131820585;
}
