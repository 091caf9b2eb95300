// Stand-in for Play services' ProviderInstaller: Android's own TLS provider is current here, so an install request reports success on the main thread.
package com.google.android.gms.security;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

public final class ProviderInstaller {
  private ProviderInstaller() {}

  public interface ProviderInstallListener {
    void onProviderInstalled();

    void onProviderInstallFailed(int errorCode, Intent recoveryIntent);
  }

  public static void installIfNeededAsync(Context context, ProviderInstallListener listener) {
    new Handler(Looper.getMainLooper()).post(listener::onProviderInstalled);
  }
}
