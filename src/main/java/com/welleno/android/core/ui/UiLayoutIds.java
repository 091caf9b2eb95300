package com.welleno.android.core.ui;

// Android resource ids.
public final class UiLayoutIds {
  public static int layoutOne = 2130970171;
}
