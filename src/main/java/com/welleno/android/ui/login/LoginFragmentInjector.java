package com.welleno.android.ui.login;

/**
 * The object generatedComponent() returns is cast to this to fill a LoginMethodsFragment's injected fields.
 */
public interface LoginFragmentInjector {
    void injectFragment(LoginMethodsFragment loginMethodsFragment);
}
