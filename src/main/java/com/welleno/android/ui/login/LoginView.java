/*
 * View contract for a login screen, covering loading state, enabling the submit button, separate
 * email, code and password errors, messages, the keyboard, and the login outcome.
 */
package com.welleno.android.ui.login;

import app.ui.base.MvpView;

public interface LoginView extends MvpView {
    void hideLoading();

    void onLoginFailure();

    void onLoginSuccess();

    void setSubmitEnabled(boolean enabled);

    void showCodeError(String error);

    void showEmailError(String error);

    void showKeyboard2();

    void showLoading();

    void showMessage(String message);

    void showPasswordError();
}
