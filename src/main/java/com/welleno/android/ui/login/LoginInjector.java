package com.welleno.android.ui.login;

/**
 * The object generatedComponent() returns is cast to this to fill an EmailLoginFragment's injected fields.
 */
public interface LoginInjector {
    void injectLogin(EmailLoginFragment emailLoginFragment);
}
