/*
 * Stores a RegistrationState into RegistrationActivity's registrationManager field, which setState
 * names differently.
 */
package com.welleno.android.ui.registration;

import com.welleno.android.core.data.RegistrationState;

public final class RegistrationActivityFieldSetters {
  public static void setState(RegistrationActivity instance,
      RegistrationState registrationState) {
    instance.registrationManager = registrationState;
  }
}
