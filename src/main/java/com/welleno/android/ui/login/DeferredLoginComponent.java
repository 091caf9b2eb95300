/*
 * Declares the single call that fills a DeferredLoginActivity's injected fields.
 */
package com.welleno.android.ui.login;

public interface DeferredLoginComponent {
  void injectActivity(DeferredLoginActivity activity);
}
