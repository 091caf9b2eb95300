/*
 * Static setter that places a DataManager directly into a LoginPagerFragment's dataManager field.
 */
package com.welleno.android.ui.login;

import com.welleno.android.core.data.DataManager;

public final class ScreenInjector {
  public static void injectPreferences(LoginPagerFragment fragment, DataManager dataRepository) {
    fragment.dataManager = dataRepository;
  }
}
