/*
 * Component contract that HiltRegistrationActivity casts to and passes itself into.
 */
package com.welleno.android.ui.registration;

public interface RegistrationInjector {
  void inject(RegistrationActivity registrationActivity);
}
