// Stand-in for RxBinding's RxRadioGroup under its obfuscated name: a(view) is checkedChanges, the checked id now, then after every change; disposing removes the listener.
package C5;

import android.widget.RadioGroup;

import com.jakewharton.rxbinding3.InitialValueObservable;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposables;

public final class b_2 {
  private b_2() {}

  public static InitialValueObservable<Integer> a(RadioGroup view) {
    return new InitialValueObservable<Integer>() {
      @Override
      protected void subscribeListener(Observer<? super Integer> observer) {
        observer.onSubscribe(Disposables.fromAction(() -> view.setOnCheckedChangeListener(null)));
        view.setOnCheckedChangeListener((group, checkedId) -> observer.onNext(checkedId));
      }

      @Override
      protected Integer getInitialValue() {
        return view.getCheckedRadioButtonId();
      }
    };
  }
}
