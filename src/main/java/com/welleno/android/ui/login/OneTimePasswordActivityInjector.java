/*
 * Static setters that write each dependency straight into a field of a OneTimePasswordActivity,
 * each call replacing the field's earlier value.
 */
package com.welleno.android.ui.login;

import com.welleno.android.core.data.RegistrationState;

public final class OneTimePasswordActivityInjector {
  public static void injectSessionStore(OneTimePasswordActivity activity, DeferredLoginPresenter presenter) {
    activity.deferredLoginPresenter = presenter;
  }

  public static void injectFeatureFlags(OneTimePasswordActivity activity, LoginCheckPresenter presenter) {
    // The LoginCheckPresenter is stored in the field loginMethodsPresenter.
    activity.loginMethodsPresenter = presenter;
  }

  public static void injectRouter(OneTimePasswordActivity activity, LoginPresenter presenter) {
    activity.loginPresenter = presenter;
  }

  public static void injectTracker(OneTimePasswordActivity activity, MagicLinkPresenter presenter) {
    // The MagicLinkPresenter is stored in the field passwordPresenter.
    activity.passwordPresenter = presenter;
  }

  public static void injectUserRepository(OneTimePasswordActivity activity, RegistrationState registrationState) {
    activity.registrationManager = registrationState;
  }
}
