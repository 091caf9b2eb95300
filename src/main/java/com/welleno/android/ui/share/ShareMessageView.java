/*
 * Declares the callbacks a share screen receives: loading, empty, and a list of share-target
 * strings.
 */
package com.welleno.android.ui.share;

import app.ui.base.MvpView;

import java.util.List;

public interface ShareMessageView extends MvpView{
    void showLoading();
    void showEmptyState();
    void showShareTargets(List<String> sharedData);
}
