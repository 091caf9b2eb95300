package com.welleno.android.core.ui;

/**
 * GenericListItemViewBase casts the result of generatedComponent() to this type, so that object must implement it.
 */
public interface GenericListItemViewInjector {
  void injectGenericListItemView(GenericListItemView genericListItemView);
}
