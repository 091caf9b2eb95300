/*
 * Presenter that checks the user's session through DataManager and either starts polling or tells
 * the attached SessionPollingView that the session expired. checkSession picks the branch,
 * startPolling restarts polling and then syncs the account, and onDestroy stops polling before the
 * base presenter's own teardown.
 */
package com.welleno.android.ui.loader;

import app.ui.base.BasePresenter;

import logging.Logger;

import com.welleno.android.core.data.DataManager;

public class SessionPollingPresenter extends BasePresenter<SessionPollingView> {
    private final DataManager session;

    public SessionPollingPresenter(DataManager session) {
        this.session = session;
    }

    private void onInvalidSession() {
        Logger.debug("Invalid session discovered");
        if (isViewAttached()) {
            getView().showSessionExpired();
        }
    }

    private void onValidSession() {
        Logger.debug("Valid session discovered");
        if (isViewAttached()) {
            // With no view attached, a valid session starts no polling.
            startPolling();
        }
    }

    @Override
    public void onDestroy() {
        stopPolling();
        super.onDestroy();
    }

    void startPolling() {
        Logger.debug("Begin polling session");
        this.session.restartPolling(null);
        this.session.syncAccount();
    }

    void stopPolling() {
        Logger.debug("Kill polling session");
        this.session.stopPolling();
    }

    void restartPollingIfValid() {
        // Unlike checkSession, this does not need an attached view and does nothing when the
        // session is invalid.
        if (this.session.isUserValidSession()) {
            startPolling();
        }
    }

    public void checkSession() {
        if (this.session.isUserValidSession()) {
            onValidSession();
        } else {
            onInvalidSession();
        }
    }
}
