package com.welleno.android.ui.login;

/**
 * Injection entry point for {@link LoginPagerFragment}.
 */
public interface ScreenHolder {

    /**
     * Takes the fragment instance itself, so implementations can set its fields.
     */
    void attachScreen(LoginPagerFragment fragment);

}
