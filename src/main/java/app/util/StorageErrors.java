/*
 * Tests whether an IOException signals a full disk.
 */
package app.util;

import android.system.ErrnoException;
import android.system.OsConstants;

import java.io.IOException;

public final class StorageErrors {
  public static final boolean isDiskFull(IOException exception) {
    if (exception == null) {
      return false;
    }
    // From API 21, only a cause that is an ErrnoException with ENOSPC counts, and the message is
    // not read.
    if (AndroidVersion.atLeastLollipop()) {
      Throwable cause = exception.getCause();
      return (cause instanceof ErrnoException) && ((ErrnoException) cause).errno == OsConstants.ENOSPC;
    }
    // Below API 21, this falls back to matching the message text. A null message gives false.
    String message = exception.getMessage();
    return message != null && message.contains("No space left on device");
  }
}
