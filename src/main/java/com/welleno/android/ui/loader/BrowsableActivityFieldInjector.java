/*
 * Single static setter that stores an injected DebugPresenterImpl in a BrowsableActivity's
 * debugMenuPresenter field.
 */
package com.welleno.android.ui.loader;

import com.welleno.android.ui.login.DebugPresenterImpl;

public final class BrowsableActivityFieldInjector {
    public static void setActivityDelegate(BrowsableActivity browsableActivity, DebugPresenterImpl debugMenuPresenter) {
        browsableActivity.debugMenuPresenter = debugMenuPresenter;
    }
}
