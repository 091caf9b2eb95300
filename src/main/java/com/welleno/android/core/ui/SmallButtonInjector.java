package com.welleno.android.core.ui;

/**
 * SmallButtonBase casts the result of generatedComponent() to this type, so that object must implement it.
 */
public interface SmallButtonInjector {
  void injectSmallButton(SmallButton smallButton);
}
