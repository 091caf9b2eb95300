/*
 * Writes a TranslationButton's dataManager and rxEventBus fields through two independent static
 * setters. Each one overwrites its field and stores null if it is given null.
 */
package com.welleno.android.core.ui.translation;

import com.welleno.android.core.data.DataManager;
import com.welleno.android.core.data.EventBus;

public final class TranslationViewFieldInjector {
  public static void injectDependency(TranslationButton instance, DataManager dataManager) {
    instance.dataManager = dataManager;
  }

  public static void injectSecondDependency(TranslationButton instance, EventBus rxEventBus) {
    instance.rxEventBus = rxEventBus;
  }
}
