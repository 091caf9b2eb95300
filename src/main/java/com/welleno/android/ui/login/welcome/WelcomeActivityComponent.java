/*
 * Declares the single call that fills a WelcomeActivity's injected fields.
 */
package com.welleno.android.ui.login.welcome;

public interface WelcomeActivityComponent {
  void injectActivity(WelcomeActivity activity);
}
