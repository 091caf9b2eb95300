/*
 * Static setters that write each dependency straight into a field of a ConfirmNumberFragment, each
 * call replacing the earlier value.
 */
package com.welleno.android.ui.login;

import com.welleno.android.core.data.RegistrationState;
import com.welleno.android.core.data.DataManager;

import app.navigation3.NavigationContracts;

public final class ScreenStateInjector {
  public static void injectPreferences(ConfirmNumberFragment fragment, DataManager dataRepository) {
    fragment.dataManager = dataRepository;
  }

  public static void injectAuthService(ConfirmNumberFragment fragment, LoginCheckPresenter presenter) {
    // The LoginCheckPresenter goes into the loginMethodsPresenter field.
    fragment.loginMethodsPresenter = presenter;
  }

  public static void injectNavigator(ConfirmNumberFragment fragment, NavigationContracts contracts) {
    fragment.contracts = contracts;
  }

  public static void injectUserRepository(ConfirmNumberFragment fragment, RegistrationState registrationState) {
    // The RegistrationState is stored as registrationManager.
    fragment.registrationManager = registrationState;
  }
}
