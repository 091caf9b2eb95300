/*
 * MVP view contract for the reset flow: input, confirmation, loading, error and success.
 */
package com.welleno.android.ui.resetpassword;

import app.ui.base.MvpView;

public interface ResetPasswordView extends MvpView {
  void showInput();

  void showConfirmation();

  void setLoading(boolean isLoading);

  void onError(Throwable error);

  void onSuccess();
}
