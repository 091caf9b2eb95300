/*
 * Single callback the presenter calls when a session check finds the session invalid.
 */
package com.welleno.android.ui.loader;

import app.ui.base.MvpView;

public interface SessionPollingView extends MvpView {
    void showSessionExpired();
}
