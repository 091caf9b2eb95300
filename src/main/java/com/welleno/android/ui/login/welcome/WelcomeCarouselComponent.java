/*
 * Declares the single call that fills a WelcomeCarouselActivity's injected fields.
 */
package com.welleno.android.ui.login.welcome;

public interface WelcomeCarouselComponent {
  void injectActivity(WelcomeCarouselActivity activity);
}
