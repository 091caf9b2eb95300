package com.welleno.android.ui.login;

/**
 * The object I7() returns is cast to this to fill a LoginMethodsFragment's injected fields.
 */
public interface LoginFragmentInjector {
    void injectFragment(LoginMethodsFragment loginMethodsFragment);
}
