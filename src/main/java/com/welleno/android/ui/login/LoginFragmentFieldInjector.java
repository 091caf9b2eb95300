/*
 * Static setters, one for each injected field of a LoginMethodsFragment. Each one stores its
 * argument exactly as given, so passing null leaves that field null.
 */
package com.welleno.android.ui.login;

import carousel.CarouselPresenter;

import app.password.ForgotPasswordPresenter;

import app.navigation3.NavigationContracts;

import aa.GoogleSignInHelper;

import com.welleno.android.core.data.DataManager;
import com.welleno.android.core.data.RegistrationState;

public final class LoginFragmentFieldInjector {
    /**
     * The CarouselPresenter is stored in a field named authDescriptionPresenter.
     */
    public static void setAuthDescriptionPresenter(LoginMethodsFragment loginMethodsFragment, CarouselPresenter authDescriptionPresenter) {
        loginMethodsFragment.authDescriptionPresenter = authDescriptionPresenter;
    }

    public static void setDataManager(LoginMethodsFragment loginMethodsFragment, DataManager dataManager) {
        loginMethodsFragment.dataManager = dataManager;
    }

    public static void setForgotPasswordPresenter(LoginMethodsFragment loginMethodsFragment, ForgotPasswordPresenter forgotPasswordPresenter) {
        loginMethodsFragment.forgotPasswordPresenter = forgotPasswordPresenter;
    }

    /**
     * A GoogleSignInHelper, not a presenter type, is stored in googleAuthPresenter.
     */
    public static void setGoogleAuthPresenter(LoginMethodsFragment loginMethodsFragment, GoogleSignInHelper googleAuthPresenter) {
        loginMethodsFragment.googleAuthPresenter = googleAuthPresenter;
    }

    /**
     * LoginFieldInjector sets the same LoginCheckPresenter type on EmailLoginFragment in its own
     * loginMethodsPresenter field.
     */
    public static void setLoginMethodsPresenter(LoginMethodsFragment loginMethodsFragment, LoginCheckPresenter loginMethodsPresenter) {
        loginMethodsFragment.loginMethodsPresenter = loginMethodsPresenter;
    }

    public static void setLoginPresenter(LoginMethodsFragment loginMethodsFragment, LoginPresenter loginPresenter) {
        loginMethodsFragment.loginPresenter = loginPresenter;
    }

    /**
     * NavigationContracts here fills navigationContracts, while EmailLoginFragment keeps the same
     * type in a field named uiHelper.
     */
    public static void setNavigationContracts(LoginMethodsFragment loginMethodsFragment, NavigationContracts navigationContracts) {
        loginMethodsFragment.navigationContracts = navigationContracts;
    }

    /**
     * RegistrationState is kept in a field named registrationManager, as it is on
     * EmailLoginFragment.
     */
    public static void setRegistrationManager(LoginMethodsFragment loginMethodsFragment, RegistrationState registrationManager) {
        loginMethodsFragment.registrationManager = registrationManager;
    }
}
