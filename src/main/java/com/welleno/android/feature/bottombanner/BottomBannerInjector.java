package com.welleno.android.feature.bottombanner;

/**
 * HiltBottomBannerCard casts the result of generatedComponent() to this type, so that result must implement it.
 */
public interface BottomBannerInjector {
  void injectBottomBanner(BottomBanner bottomBanner);
}
