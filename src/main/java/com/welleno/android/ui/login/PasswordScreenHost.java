package com.welleno.android.ui.login;

/**
 * Injection entry point for {@link ConfirmNumberFragment}.
 */
public interface PasswordScreenHost {

    /**
     * Takes the fragment instance itself, so implementations can set its fields.
     */
    void attachScreen(ConfirmNumberFragment screen);

}
