package app.map;

import android.animation.ValueAnimator;
import android.view.View;

import io.reactivex.disposables.Disposable;

/**
 * Holder with a settable ValueAnimator and its own separately named Disposable accessors.
 */
public interface AnimatedViewHolder {

    ValueAnimator getAnimator();

    void setAnimator(ValueAnimator animator);

    View getRootView2();

    void addDisposable(Disposable disposable);

    Disposable getDisposable3();

}
