/*
 * Writes the given ResetPasswordPresenter into ResetPasswordActivity's field, without checks.
 */
package com.welleno.android.ui.resetpassword;

public final class ResetPasswordFieldSetters {
  public static void setState(ResetPasswordActivity instance, ResetPasswordPresenter state) {
    instance.resetPasswordPresenter = state;
  }
}
