package com.welleno.android.ui.login;

import com.welleno.android.core.data.DataRepository;

/**
 * Static setter that stores the repository on LoginPagerFragment as given.
 */
public final class ScreenInjector {
  public static void injectPreferences(LoginPagerFragment fragment, DataRepository dataRepository) {
    fragment.dataManager = dataRepository;
  }
}
