package com.welleno.android.core.ui;

/**
 * FABWithMenuBase casts the result of generatedComponent() to this type, so that object must implement it.
 */
public interface FABWithMenuInjector {
  void injectFABWithMenu(FABWithMenu fABWithMenu);
}
