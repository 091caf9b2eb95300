// Stand-in for androidx.biometric's BiometricManager: g(context) is from(context); a(authenticators) is canAuthenticate, answered by the platform.
package p;

import android.content.Context;
import android.hardware.biometrics.BiometricManager;
import android.os.Build;

public final class e_2 {
  private static final int BIOMETRIC_ERROR_NO_HARDWARE = 12;

  private final Context context;

  private e_2(Context context) {
    this.context = context;
  }

  public static e_2 g(Context context) {
    return new e_2(context);
  }

  public int a(int authenticators) {
    BiometricManager manager = context.getSystemService(BiometricManager.class);
    if (manager == null) {
      return BIOMETRIC_ERROR_NO_HARDWARE;
    }
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
      return manager.canAuthenticate(authenticators);
    }
    return manager.canAuthenticate();
  }
}
