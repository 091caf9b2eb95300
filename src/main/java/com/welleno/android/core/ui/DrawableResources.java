/*
 * Drawable resource ids of the input field's icons, kept in static fields that readers use by
 * name; the fields are not final.
 */
package com.welleno.android.core.ui;

/**
 * Icons of the input field.
 */
public final class DrawableResources {
  public static int arrow_down = R.drawable.ic_arrow_down;
  public static int eye_off = R.drawable.ic_eye_off;
  public static int eye_on = R.drawable.ic_eye_on;
  public static int padlock = R.drawable.ic_padlock;
  public static int pencil = R.drawable.ic_pencil;
}
