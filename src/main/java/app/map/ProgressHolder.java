/*
 * Exposes the root view, a BlinkImageViewImpl photo and a ProgressBar, plus a Disposable4 slot;
 * the accessor names differ from DisposableHolder's, so a class implementing both keeps two
 * separate slots.
 */
package app.map;

import android.view.View;
import android.widget.ProgressBar;

import com.welleno.android.core.ui.image.BlinkImageViewImpl;

import io.reactivex.disposables.Disposable;

public interface ProgressHolder {

    View getRootView();

    BlinkImageViewImpl getPhoto();

    ProgressBar getProgressBar();

    void setDisposable4(Disposable disposable);

    Disposable getDisposable4();

}
