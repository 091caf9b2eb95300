package com.welleno.android.core.ui;

/**
 * ButtonBase casts the result of generatedComponent() to this type, so that object must implement it.
 */
public interface ButtonInjector {
  void injectButton(Button button);
}
