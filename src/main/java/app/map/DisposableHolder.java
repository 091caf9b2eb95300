/*
 * Exposes the root view and one settable Disposable slot kept with the holder.
 */
package app.map;

import android.view.View;

import io.reactivex.disposables.Disposable;

public interface DisposableHolder {

    View getRootView();

    void setDisposable(Disposable disposable);

    Disposable getDisposable();

}
