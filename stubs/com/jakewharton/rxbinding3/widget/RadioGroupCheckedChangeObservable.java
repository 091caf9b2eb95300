// Stand-in for RxBinding's RadioGroup.checkedChanges() observable: the checked id now, then after every change; disposing removes the listener.
package com.jakewharton.rxbinding3.widget;

import android.widget.RadioGroup;

import com.jakewharton.rxbinding3.InitialValueObservable;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposables;

public final class RadioGroupCheckedChangeObservable extends InitialValueObservable<Integer> {
  private final RadioGroup view;

  public RadioGroupCheckedChangeObservable(RadioGroup view) {
    this.view = view;
  }

  @Override
  protected void subscribeListener(Observer<? super Integer> observer) {
    observer.onSubscribe(Disposables.fromAction(() -> view.setOnCheckedChangeListener(null)));
    // Emits each callback, repeats too; RxBinding skips an id equal to the last one.
    view.setOnCheckedChangeListener((group, checkedId) -> observer.onNext(checkedId));
  }

  @Override
  protected Integer getInitialValue() {
    return view.getCheckedRadioButtonId();
  }
}
