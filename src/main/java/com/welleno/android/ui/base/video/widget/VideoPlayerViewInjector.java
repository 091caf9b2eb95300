package com.welleno.android.ui.base.video.widget;

/**
 * HiltVideoPlayerView casts the result of generatedComponent() to this type, so that result must implement it.
 */
public interface VideoPlayerViewInjector {
  void injectVideoPlayerView(VideoPlayerView videoPlayerView);
}
