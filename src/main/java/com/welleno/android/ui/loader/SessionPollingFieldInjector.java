/*
 * Static setters that fill a LoaderActivity's injected fields, the app Context into context and
 * the SessionPollingPresenter into loaderPresenter.
 */
package com.welleno.android.ui.loader;

import android.content.Context;

public final class SessionPollingFieldInjector {
    public static void setPollingContext(LoaderActivity loaderActivity, Context appContext) {
        loaderActivity.context = appContext;
    }

    public static void setPollingPresenter(LoaderActivity loaderActivity, SessionPollingPresenter loaderPresenter) {
        loaderActivity.loaderPresenter = loaderPresenter;
    }
}
