/*
 * Exposes root and content views plus a settable CompositeDisposable slot that can keep several
 * subscriptions together.
 */
package app.map;

import android.view.View;

import io.reactivex.disposables.CompositeDisposable;

public interface CompositeHolder {

    View getRootView();

    CompositeDisposable getCompositeDisposable();

    void setCompositeDisposable(CompositeDisposable compositeDisposable);

    View getContentView();
}
