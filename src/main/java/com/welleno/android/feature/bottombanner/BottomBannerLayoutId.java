package com.welleno.android.feature.bottombanner;

/** Holder for generated ids. */
public final class BottomBannerLayoutId {
  /**
   * Holds the card layout resource id. The field is not final.
   */
  public static int layoutId = R.layout.view_card_bottom_area;
}
