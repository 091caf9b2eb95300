// Stand-in for Play services' ConnectionResult: the status codes of an availability check.
package com.google.android.gms.common;

public final class ConnectionResult {
  public static final int SUCCESS = 0;
  public static final int SERVICE_MISSING = 1;

  private ConnectionResult() {}
}
