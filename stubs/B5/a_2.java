// Stand-in for RxBinding's RxView under its obfuscated name: a(view) is clicks, one Unit per click; disposing clears the click listener.
package B5;

import android.view.View;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposables;

import kotlin.Unit;

public final class a_2 {
  private a_2() {}

  public static Observable<Unit> a(View view) {
    return Observable.create(emitter -> {
      view.setOnClickListener(v -> emitter.onNext(Unit.INSTANCE));
      emitter.setDisposable(Disposables.fromAction(() -> view.setOnClickListener(null)));
    });
  }
}
