/*
 * ShareChipsViewBase casts its component to this to inject a ShareChipsView.
 */
package com.welleno.android.ui.feed.altefen.chips;

public interface ShareChipsViewInjector {
  void inject(ShareChipsView view);
}
