package app.map;

import android.animation.ValueAnimator;
import android.view.View;

import io.reactivex.disposables.Disposable;

/**
 * Holder with a settable ValueAnimator and the Disposable of its highlight flash.
 */
public interface AnimatedViewHolder {

    ValueAnimator getAnimator();

    void setAnimator(ValueAnimator animator);

    View getRootView();

    void setHighlightDisposable(Disposable disposable);

    Disposable getHighlightDisposable();

}
