/*
 * View contract for a screen that lists login methods. It covers progress, empty and failure
 * states, selection, details, help and sign-up, and moving on. The nested helper supplies default
 * arguments for the failure callback.
 */
package com.welleno.android.ui.login;

import com.welleno.android.core.data.model.remote.login.LoginMethods;

public interface LoginMethodsView extends ApplicationContextHolder {

    void showMethodsList(LoginMethods data);

    void setProgressVisible(boolean show);

    void showEmptyState();

    void onLoginMethodsFailed(String apiEndpoint, Integer errorMessageRes);

    void navigateToNext();

    void showMethodSelected(LoginMethods method, boolean selected);

    void selectLoginMethod(LoginMethods method);

    void showMethodDetails(LoginMethods data, String email);

    void showHelp();
    void showSignUp();

    void hideKeyboard();

    final class DefaultImpls {
        /**
         * Calls {@link #onLoginMethodsFailed} with defaults: bit 0 of the mask nulls the
         * endpoint, bit 1 nulls the message resource.
         */
        public static void onLoginMethodsFailed$default(LoginMethodsView view, String apiEndpoint, Integer errorMessageRes, int mask, Object marker) {
            // A non-null marker means a super call, which this path cannot serve, so it throws
            // instead of dispatching.
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: onLoginMethodsFailed");
            }
            // For example, mask 3 nulls both arguments, and mask 2 keeps the endpoint and nulls
            // only the message resource.
            view.onLoginMethodsFailed((mask & 1) != 0 ? null : apiEndpoint, (mask & 2) != 0 ? null : errorMessageRes);
        }
    }
}
