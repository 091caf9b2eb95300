package com.welleno.android.ui.feed.feedcard.widget;

/**
 * PostPreviewHeaderBase casts its component to this to inject a PostPreviewHeader.
 */
public interface PostPreviewHeaderInjector {
  void inject(PostPreviewHeader view);
}
