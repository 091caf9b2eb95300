/*
 * Static setters that write each dependency straight into one field of a DeferredLoginActivity, so
 * the injector can fill the activity after it is created.
 */
package com.welleno.android.ui.login;

import app.login.importcode.ImportCodePresenter;

import com.welleno.android.core.data.RegistrationState;

public final class DeferredLoginActivityInjector {
  public static void injectSessionStore(DeferredLoginActivity activity, DeferredLoginPresenter presenter) {
    // Replaces whatever the field held before, and the activity must not be null.
    activity.deferredLoginPresenter = presenter;
  }

  public static void injectViewModelFactory(DeferredLoginActivity activity, ImportCodePresenter presenter) {
    activity.importCodePresenter = presenter;
  }

  public static void injectRouter(DeferredLoginActivity activity, LoginPresenter presenter) {
    activity.loginPresenter = presenter;
  }

  public static void injectUserRepository(DeferredLoginActivity activity, RegistrationState registrationState) {
    // The RegistrationState lands in the field named appData.
    activity.appData = registrationState;
  }
}
