package com.welleno.android.core.ui;

/**
 * Dimension resources of the banner rows.
 */
public final class UiResourceIds {
  public static int bannerPadding = R.dimen.banner_padding;
  public static int bannerPaddingBottom = R.dimen.banner_padding_bottom;
}
