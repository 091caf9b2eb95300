/*
 * BaseSmallFeedCardView casts its component to this type and injects itself through inject.
 */
package com.welleno.android.core.ui.feed.smallcard;

public interface SmallFeedCardInjector {
  void inject(SmallFeedCard instance);
}
