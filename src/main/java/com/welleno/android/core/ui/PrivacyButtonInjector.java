package com.welleno.android.core.ui;

/**
 * PrivacyButtonBase casts the result of generatedComponent() to this type, so that object must implement it.
 */
public interface PrivacyButtonInjector {
  void injectPrivacyButton(PrivacyButton privacyButton);
}
