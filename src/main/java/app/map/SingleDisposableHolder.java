/*
 * Root view plus a Disposable slot under the Disposable2 names, kept apart from DisposableHolder's
 * slot.
 */
package app.map;

import android.view.View;

import io.reactivex.disposables.Disposable;

public interface SingleDisposableHolder {

    View getRootView();

    Disposable getDisposable2();

    void setDisposable2(Disposable disposable);

}
