/*
 * Contract with one method that receives a OneTimePasswordActivity to inject.
 */
package com.welleno.android.ui.login;

public interface OneTimePasswordInjector {
    void injectActivity(OneTimePasswordActivity oneTimePasswordActivity);
}
