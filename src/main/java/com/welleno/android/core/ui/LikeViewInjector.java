package com.welleno.android.core.ui;

/**
 * LikeViewBase casts the result of I7() to this type, so that object must implement it.
 */
public interface LikeViewInjector {
  void injectLikeView(LikeView likeView);
}
