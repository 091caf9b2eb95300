/*
 * Writes a RegistrationState straight into a RegistrationBaseFragment's registrationManager field,
 * replacing any earlier value, unchecked.
 */
package com.welleno.android.ui.registration;

import com.welleno.android.core.data.RegistrationState;

public final class RegistrationStateSetters {
  public static void setRegistrationState(RegistrationBaseFragment instance,
      RegistrationState registrationState) {
    instance.registrationManager = registrationState;
  }
}
