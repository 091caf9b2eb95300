/*
 * View contract for showing one login method's data, a loading state, a message resource or a
 * retry prompt.
 */
package com.welleno.android.ui.login;

import com.welleno.android.core.data.model.remote.login.LoginMethods;

public interface LoginSelectionView extends ApplicationContextHolder {
    void showMethodData(LoginMethods.LoginMethodsData data);

    void setLoading(boolean loading);

    void showMessageRes(int message);

    void showRetryPrompt();
}
