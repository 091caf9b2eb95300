/*
 * Reports whether the Espresso class can be loaded.
 */
package app.util;

import kotlin.Unit;

import java.util.concurrent.atomic.AtomicBoolean;

public final class EspressoDetector {
  private static AtomicBoolean espressoFlag;
  private static Unit detectorLock = Unit.INSTANCE;

  public static final boolean isEspressoRunning() {
    synchronized (detectorLock) {
      // The class lookup runs once, on the first call. Later calls return the cached flag.
      if (espressoFlag == null) {
        try {
          Class.forName("androidx.test.espresso.Espresso");
          espressoFlag = new AtomicBoolean(true);
        } catch (ClassNotFoundException unused) {
          espressoFlag = new AtomicBoolean(false);
        }
      }
      AtomicBoolean atomicBoolean = espressoFlag;
      // After the block above, the flag is always set, so this null check only falls back to
      // false.
      if (atomicBoolean != null) {
        return atomicBoolean.get();
      }
      return false;
    }
  }
}
