package app.ui.base;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Holds the attached view and the subscriptions a presenter makes for it. Views call one of the
 * attach methods when they come up and one of the detach or teardown methods when they go; the
 * names differ between screens but each group does the same thing. Every method sets the state
 * itself rather than calling another overridable one, so a subclass may override one name and call
 * another through super.
 */
public abstract class BasePresenter<V> implements BasePresenter2<V> {
  private V view;

  /**
   * Subscriptions made for the attached view; cleared on teardown so the presenter can be reused.
   */
  protected final CompositeDisposable disposables = new CompositeDisposable();

  @Override
  public V getView() {
    return view;
  }

  @Override
  public boolean isViewAttached() {
    return view != null;
  }

  @Override
  public boolean isAttached() {
    return view != null;
  }

  // Attach

  public void attachView(V view) {
    this.view = view;
  }

  public void attach(V view) {
    this.view = view;
  }

  public void bindView(V view) {
    this.view = view;
  }

  public void takeView(V view) {
    this.view = view;
  }

  public void onViewAttached(V view) {
    this.view = view;
  }

  // Detach: the view goes, subscriptions stay.

  public void detachView() {
    view = null;
  }

  public void detach() {
    view = null;
  }

  public void unbindView() {
    view = null;
  }

  public void unbind() {
    view = null;
  }

  public void onDetach() {
    view = null;
  }

  public void onViewDetached() {
    view = null;
  }

  public void onViewDestroyed() {
    view = null;
  }

  public void clearBindings() {
    view = null;
  }

  // Teardown: subscriptions are cleared and the view goes.

  public void clearSubscriptions() {
    disposables.clear();
  }

  public void reset() {
    disposables.clear();
    view = null;
  }

  public void onDestroy() {
    disposables.clear();
    view = null;
  }

  public void destroy() {
    disposables.clear();
    view = null;
  }

  public void dispose() {
    disposables.clear();
    view = null;
  }

  public void onCleared() {
    disposables.clear();
    view = null;
  }

  public void onClear() {
    disposables.clear();
    view = null;
  }

  public void onDestroyPresenter() {
    disposables.clear();
    view = null;
  }
}
