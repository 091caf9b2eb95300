/*
 * Static setters that put an ImportContactDetailsPresenter and a RegistrationState straight into
 * fields of a SecureAccountActivity.
 */
package com.welleno.android.ui.login.importcode.contactdetails;

import com.welleno.android.core.data.RegistrationState;

public final class SecureAccountActivityInjector {
  public static void injectViewModelFactory(SecureAccountActivity activity,
      ImportContactDetailsPresenter presenter) {
    activity.importContactDetailsPresenter = presenter;
  }

  public static void injectUserRepository(SecureAccountActivity activity, RegistrationState registrationState) {
    // Stored in the field registrationManager, and a later call overwrites it.
    activity.registrationManager = registrationState;
  }
}
