// Stand-in for androidx.biometric's BiometricManager: canAuthenticate is answered by the platform.
package androidx.biometric;

import android.content.Context;
import android.os.Build;

public final class BiometricManager {
  private static final int BIOMETRIC_ERROR_NO_HARDWARE = 12;

  private final Context context;

  private BiometricManager(Context context) {
    this.context = context;
  }

  public static BiometricManager from(Context context) {
    return new BiometricManager(context);
  }

  public int canAuthenticate(int authenticators) {
    android.hardware.biometrics.BiometricManager manager =
        context.getSystemService(android.hardware.biometrics.BiometricManager.class);
    if (manager == null) {
      return BIOMETRIC_ERROR_NO_HARDWARE;
    }
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
      return manager.canAuthenticate(authenticators);
    }
    // Below Android 11 the authenticators argument is ignored; the library still applies it there.
    return manager.canAuthenticate();
  }
}
