package com.welleno.android.core.ui.tab;

/**
 * HiltFeedTabScrollView casts the result of generatedComponent() to this type, so that result must implement it.
 */
public interface FeedTabLayoutInjector {
  void injectFeedTabLayout(FeedTabLayout feedTabLayout);
}
