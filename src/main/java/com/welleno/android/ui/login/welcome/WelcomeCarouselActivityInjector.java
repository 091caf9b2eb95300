/*
 * Static setter that writes a RegistrationState straight into a WelcomeCarouselActivity's
 * registrationManager field.
 */
package com.welleno.android.ui.login.welcome;

import com.welleno.android.core.data.RegistrationState;

public final class WelcomeCarouselActivityInjector {
  public static void injectUserRepository(WelcomeCarouselActivity activity, RegistrationState registrationState) {
    activity.registrationManager = registrationState;
  }
}
