/*
 * Component contract that HiltResetPasswordActivity casts to and passes itself into.
 */
package com.welleno.android.ui.resetpassword;

public interface ResetPasswordInjector {
  void inject(ResetPasswordActivity resetPasswordActivity);
}
