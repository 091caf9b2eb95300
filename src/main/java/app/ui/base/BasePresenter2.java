package app.ui.base;

/**
 * The presenter side of a view: the view it is attached to, or null while none is.
 */
public interface BasePresenter2<V> {
  V getView();

  boolean isViewAttached();

  boolean isAttached();
}
