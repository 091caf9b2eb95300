package com.welleno.android.ui.feed.altefen;

/**
 * The Hilt component implements this; AlteFenFragmentBase casts its component to it.
 */
public interface AlteFenInjector {
  void inject(AlteFenFragment fragment);
}
