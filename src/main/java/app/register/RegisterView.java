/*
 * Calls RegisterPresenter makes to show loading, email-exists variants, blocked-registration
 * messages and other errors.
 */
package app.register;

import app.ui.base.MvpView;

public interface RegisterView extends MvpView {

  void showLoading(boolean loading);

  void showEmailExists();

  void showExistingEmail(int registerOptions);

  void showOrganisationDisabled();

  void showGenericEmailError();

  void onError(Throwable throwable);
}
