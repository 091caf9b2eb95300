/*
 * Exposes the bottom banner's button, text, icon and container resource ids as static fields that
 * any code can reassign, because they are not final.
 */
package com.welleno.android.feature.bottombanner;

/** Holder for generated ids. */
public final class BottomBannerViewIds {
  public static int primaryActionId = R.id.primary_cta;

  public static int secondaryActionId = R.id.cta_button;

  public static int dismissButtonId = R.id.dismiss_button;

  public static int titleViewId = R.id.individual_title;

  public static int messageViewId = R.id.individual_alternative_text;

  public static int iconViewId = R.id.icon_view;

  public static int containerViewId = R.id.people_container;
}
