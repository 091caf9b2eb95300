/*
 * Static setter that stores a RegistrationState directly in a WelcomeActivity's
 * registrationManager field.
 */
package com.welleno.android.ui.login.welcome;

import com.welleno.android.core.data.RegistrationState;

public final class WelcomeActivityInjector {
  public static void injectUserRepository(WelcomeActivity activity, RegistrationState registrationState) {
    activity.registrationManager = registrationState;
  }
}
