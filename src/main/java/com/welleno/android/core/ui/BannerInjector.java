package com.welleno.android.core.ui;

/**
 * BannerBase casts the result of generatedComponent() to this type, so that object must implement it.
 */
public interface BannerInjector {
  void injectBanner(Banner banner);
}
