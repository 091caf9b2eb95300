/*
 * Static setters that put a DataManager and a DomainLoginPresenter directly into fields of a
 * LoginDomainFragment.
 */
package com.welleno.android.ui.login;

import com.welleno.android.core.data.DataManager;

public final class HostInjector {
  public static void injectPreferences(LoginDomainFragment fragment, DataManager dataRepository) {
    fragment.dataManager = dataRepository;
  }

  public static void injectAuthService(LoginDomainFragment fragment, DomainLoginPresenter presenter) {
    fragment.presenter = presenter;
  }
}
