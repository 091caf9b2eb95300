package com.welleno.android.core.ui;

/**
 * LikeViewBase casts the result of generatedComponent() to this type, so that object must implement it.
 */
public interface LikeViewInjector {
  void injectLikeView(LikeView likeView);
}
