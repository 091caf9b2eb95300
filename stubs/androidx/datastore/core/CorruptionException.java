// Stand-in for androidx.datastore's CorruptionException: a stored file that could not be read back.
package androidx.datastore.core;

import java.io.IOException;

public class CorruptionException extends IOException {
  public CorruptionException(String message, Throwable cause) {
    super(message, cause);
  }

  public CorruptionException(String message) {
    super(message);
  }
}
