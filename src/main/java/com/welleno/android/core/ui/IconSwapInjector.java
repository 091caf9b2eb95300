package com.welleno.android.core.ui;

/**
 * IconSwapBase casts the result of generatedComponent() to this type, so that object must implement it.
 */
public interface IconSwapInjector {
  void injectIconSwap(IconSwap iconSwap);
}
