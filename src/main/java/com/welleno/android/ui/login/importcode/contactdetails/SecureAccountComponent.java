/*
 * Declares the single call that fills a SecureAccountActivity's injected fields.
 */
package com.welleno.android.ui.login.importcode.contactdetails;

public interface SecureAccountComponent {
  void injectActivity(SecureAccountActivity activity);
}
