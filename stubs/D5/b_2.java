// Stand-in for RxRelay's BehaviorRelay: create() and e() make one; a subscriber gets the latest value first, through the real BehaviorRelay.
package D5;

import com.jakewharton.rxrelay2.BehaviorRelay;

import io.reactivex.Observer;

public final class b_2<T> extends Relay<T> {
  private final BehaviorRelay<T> relay = BehaviorRelay.create();

  private b_2() {}

  public static <T> b_2<T> create() {
    return new b_2<>();
  }

  public static <T> b_2<T> e() {
    return new b_2<>();
  }

  @Override
  public void accept(T value) {
    relay.accept(value);
  }

  @Override
  public boolean hasObservers() {
    return relay.hasObservers();
  }

  @Override
  protected void subscribeActual(Observer<? super T> observer) {
    relay.subscribe(observer);
  }
}
