package com.welleno.android.ui.base.video.capture;

/**
 * HiltVideoCaptureActivity casts the result of generatedComponent() to this type, so that result must implement
 * it.
 */
public interface VideoCaptureActivityInjector {
  void injectVideoCaptureActivity(VideoCaptureActivity videoCaptureActivity);
}
