package com.welleno.android.core.ui;

/**
 * ButtonBase casts the result of I7() to this type, so that object must implement it.
 */
public interface ButtonInjector {
  void injectButton(Button button);
}
