/*
 * Static setters, each of which assigns one dependency field of a RegisterAccountFragment from
 * outside the class.
 */
package app.register;

import aa.GoogleSignInHelper;

import com.welleno.android.ui.login.LoginPresenter;

import app.navigation3.NavigationContracts;

public final class RegistrationFieldInjector {
  /**
   * Despite its name, this fills googleAuthPresenter with the GoogleSignInHelper.
   */
  public static void setNavigator(RegisterAccountFragment instance,
      GoogleSignInHelper navigator) {
    instance.googleAuthPresenter = navigator;
  }

  public static void setLoginHelper(RegisterAccountFragment instance,
      LoginPresenter loginHelper) {
    instance.loginPresenter = loginHelper;
  }

  /**
   * Fills navigationContracts with the given NavigationContracts.
   */
  public static void setTracker(RegisterAccountFragment instance, NavigationContracts tracker) {
    instance.navigationContracts = tracker;
  }

  public static void setPresenter(RegisterAccountFragment instance,
      RegisterPresenter presenter) {
    instance.registerAccountPresenter = presenter;
  }
}
