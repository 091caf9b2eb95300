// Stand-in for RxRelay's PublishRelay: create() and e() make one; every accepted value goes to the current subscribers through the real PublishRelay.
package D5;

import com.jakewharton.rxrelay2.PublishRelay;

import io.reactivex.Observer;

public final class c_2<T> extends Relay<T> {
  private final PublishRelay<T> relay = PublishRelay.create();

  public c_2() {}

  public static <T> c_2<T> create() {
    return new c_2<>();
  }

  public static <T> c_2<T> e() {
    return new c_2<>();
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
