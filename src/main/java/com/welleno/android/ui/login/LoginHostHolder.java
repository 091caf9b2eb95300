package com.welleno.android.ui.login;

/**
 * Injection entry point for {@link LoginDomainFragment}.
 */
public interface LoginHostHolder {

    /**
     * Takes the fragment instance itself, so implementations can set its fields.
     */
    void attachHost(LoginDomainFragment host);

}
