// Stand-in for androidx.lifecycle's ViewModel: holds screen state until its store is cleared.
package androidx.lifecycle;

import java.io.Closeable;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public abstract class ViewModel {
  private final List<Closeable> closeables = new ArrayList<>();

  public ViewModel() {
  }

  public ViewModel(Closeable... closeables) {
    for (Closeable c : closeables) {
      this.closeables.add(c);
    }
  }

  /**
   * After clear this stub just keeps the closeable; the library closes it at once.
   */
  public void addCloseable(Closeable closeable) {
    closeables.add(closeable);
  }

  protected void onCleared() {
  }

  final void clear() {
    for (Closeable c : closeables) {
      try {
        c.close();
      } catch (IOException e) {
        throw new RuntimeException(e);
      }
    }
    closeables.clear();
    onCleared();
  }
}
