// Stand-in for RxBinding's InitialValueObservable: a subscriber first gets the current value, then every change.
package com.jakewharton.rxbinding3;

import io.reactivex.Observable;
import io.reactivex.Observer;

public abstract class InitialValueObservable<T> extends Observable<T> {
  @Override
  protected final void subscribeActual(Observer<? super T> observer) {
    subscribeListener(observer);
    observer.onNext(getInitialValue());
  }

  protected abstract void subscribeListener(Observer<? super T> observer);

  /** Every change from now on, without the current value first. */
  public final Observable<T> skipInitialValue() {
    return new Observable<T>() {
      @Override
      protected void subscribeActual(Observer<? super T> observer) {
        subscribeListener(observer);
      }
    };
  }

  protected abstract T getInitialValue();
}
