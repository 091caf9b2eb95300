// Stand-in for RxBinding's text-changes observable: the view's text now, then after every edit; disposing removes the watcher.
package com.jakewharton.rxbinding3.widget;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import com.jakewharton.rxbinding3.InitialValueObservable;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposables;

public final class TextViewTextChangesObservable extends InitialValueObservable<CharSequence> {
  private final TextView view;

  public TextViewTextChangesObservable(TextView view) {
    this.view = view;
  }

  @Override
  protected void subscribeListener(Observer<? super CharSequence> observer) {
    TextWatcher watcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        observer.onNext(s);
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    // Disposing removes the watcher on the calling thread, whereas RxBinding's
    // MainThreadDisposable moves that removal onto the main thread.
    observer.onSubscribe(Disposables.fromAction(() -> view.removeTextChangedListener(watcher)));
    view.addTextChangedListener(watcher);
  }

  @Override
  protected CharSequence getInitialValue() {
    return view.getText();
  }
}
