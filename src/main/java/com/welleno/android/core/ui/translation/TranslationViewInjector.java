package com.welleno.android.core.ui.translation;

/**
 * HiltTranslationView casts the result of generatedComponent() to this type, so that result must implement it.
 */
public interface TranslationViewInjector {
  void injectTranslationView(TranslationButton translationButton);
}
