/*
 * Declares the single call that fills a LoginHostActivity's injected fields.
 */
package com.welleno.android.ui.login;

public interface LoginHostComponent {
  void injectActivity(LoginHostActivity activity);
}
