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

  /**
   * Whether the device is online, asked before work that needs the server. The attached view's
   * context reaches the connectivity service; with no view there is nothing to do the work for.
   */
  public boolean requiresConnection() {
    android.content.Context context = view instanceof androidx.fragment.app.Fragment
        ? ((androidx.fragment.app.Fragment) view).getContext()
        : view instanceof android.view.View ? ((android.view.View) view).getContext()
        : view instanceof android.content.Context ? (android.content.Context) view : null;
    android.net.ConnectivityManager connectivity = context == null ? null
        : context.getSystemService(android.net.ConnectivityManager.class);
    android.net.NetworkInfo network = connectivity == null ? null : connectivity.getActiveNetworkInfo();
    return network != null && network.isConnected();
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

  public void onAttach(V view) {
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
