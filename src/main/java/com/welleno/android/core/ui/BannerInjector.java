package com.welleno.android.core.ui;

/**
 * BannerBase casts the result of I7() to this type, so that object must implement it.
 */
public interface BannerInjector {
  void injectBanner(Banner banner);
}
