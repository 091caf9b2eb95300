package com.welleno.android.core.ui;

/**
 * EmptyStateBase casts the result of generatedComponent() to this type, so that object must implement it.
 */
public interface EmptyStateInjector {
  void injectEmptyState(EmptyState emptyState);
}
