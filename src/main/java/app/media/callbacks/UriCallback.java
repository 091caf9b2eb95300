/*
 * MvpView callbacks for a dismiss, a picked Uri and a refresh request.
 */
package app.media.callbacks;

import android.net.Uri;

import app.ui.base.MvpView;

public interface UriCallback extends MvpView {

    void onDismiss();

    void onUriSelected(Uri file);

    void onRefresh();
}
