/*
 * Theme attribute ids for the input field's colours, kept as static fields read by name. Each must
 * be resolved against the current theme to give a colour, so the colours follow the active theme.
 */
package com.welleno.android.core.ui;

/**
 * Theme color attributes of the input field.
 */
public final class UiColors {
  public static int cardBackground = R.attr.uiCardBackground;
  public static int cardBackgroundDisabled = R.attr.uiCardBackgroundDisabled;
  public static int error = R.attr.uiError;
  public static int errorBackground = R.attr.uiErrorBackground;
  public static int focused = R.attr.uiFocused;
  public static int hintCollapsed = R.attr.uiHintCollapsed;
  public static int hintRaised = R.attr.uiHintRaised;
  public static int icon = R.attr.uiIcon;
  public static int stroke = R.attr.uiStroke;
  public static int textDisabled = R.attr.uiTextDisabled;
  public static int textPrimary = R.attr.uiTextPrimary;
}
