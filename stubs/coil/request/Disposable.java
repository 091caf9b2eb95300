// Stand-in for Coil's Disposable: dispose() cancels the request if it has not run yet.
package coil.request;

public interface Disposable {
  boolean isDisposed();

  void dispose();
}
