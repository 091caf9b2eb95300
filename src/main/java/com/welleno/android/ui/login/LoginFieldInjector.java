/*
 * Static setters, each writing one injected collaborator into an EmailLoginFragment field. The
 * setter names do not follow the fields they fill: setLoginRepository sets loginMethodsPresenter,
 * setLoginPresenter sets uiHelper, setLoginTracker sets registrationManager and setLoginSource
 * sets dataManager, so match them by parameter type.
 */
package com.welleno.android.ui.login;

import app.navigation3.NavigationContracts;

import com.welleno.android.core.data.DataManager;
import com.welleno.android.core.data.RegistrationState;

public final class LoginFieldInjector {
    public static void setLoginSource(EmailLoginFragment emailLoginFragment, DataManager dataManager) {
        emailLoginFragment.dataManager = dataManager;
    }

    public static void setLoginRepository(EmailLoginFragment emailLoginFragment, LoginCheckPresenter loginMethodsPresenter) {
        // The same LoginCheckPresenter type is also set on LoginMethodsFragment by
        // LoginFragmentFieldInjector.
        emailLoginFragment.loginMethodsPresenter = loginMethodsPresenter;
    }

    public static void setLoginPresenter(EmailLoginFragment emailLoginFragment, NavigationContracts uiHelper) {
        emailLoginFragment.uiHelper = uiHelper;
    }

    public static void setLoginTracker(EmailLoginFragment emailLoginFragment, RegistrationState registrationManager) {
        emailLoginFragment.registrationManager = registrationManager;
    }
}
