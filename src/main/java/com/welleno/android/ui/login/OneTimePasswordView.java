/*
 * MVP view contract for the one-time-code screen, covering retry, the code-sent notice, messages,
 * errors and loading.
 */
package com.welleno.android.ui.login;

import app.ui.base.MvpView;

public interface OneTimePasswordView extends MvpView {

    public void showRetry();

    public void showCodeSent(String phone, String method);

    void showMessage(String message);

    void showError(String message);

    void showLoading();

}
