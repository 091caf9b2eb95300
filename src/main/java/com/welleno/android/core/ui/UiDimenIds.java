/*
 * Dimension resource ids that shared views read by name, for example with getDimensionPixelSize;
 * titleMargin points at the list separator's title margin.
 */
package com.welleno.android.core.ui;

/**
 * Dimension resources of the shared views.
 */
public final class UiDimenIds {
  public static int cardStrokeWidth = R.dimen.cardStrokeWidth;
  public static int iconBackgroundAlpha = R.dimen.iconBackgroundAlpha;
  public static int iconSize = R.dimen.iconSize;
  public static int iconStrokeWidth = R.dimen.iconStrokeWidth;
  public static int illustrationWidth = R.dimen.illustrationWidth;
  public static int titleMargin = R.dimen.list_separator_title_margin;
}
