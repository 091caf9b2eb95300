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

  protected abstract T getInitialValue();
}
