// Stand-in for RxBinding's RxSwipeRefreshLayout under its obfuscated name: a(view) is refreshes, one Unit per pull to refresh.
package A5;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposables;

import kotlin.Unit;

public final class a_2 {
  private a_2() {}

  public static Observable<Unit> a(SwipeRefreshLayout view) {
    return Observable.create(emitter -> {
      view.setOnRefreshListener(() -> emitter.onNext(Unit.INSTANCE));
      emitter.setDisposable(Disposables.fromAction(() -> view.setOnRefreshListener(null)));
    });
  }
}
