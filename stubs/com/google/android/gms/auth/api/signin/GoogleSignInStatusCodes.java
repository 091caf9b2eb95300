// Stand-in for Play services' GoogleSignInStatusCodes: the sign-in status codes and their names.
package com.google.android.gms.auth.api.signin;

import com.google.android.gms.common.api.CommonStatusCodes;

public final class GoogleSignInStatusCodes extends CommonStatusCodes {
  public static final int SIGN_IN_FAILED = 12500;
  public static final int SIGN_IN_CANCELLED = 12501;
  public static final int SIGN_IN_CURRENTLY_IN_PROGRESS = 12502;

  private GoogleSignInStatusCodes() {}

  public static String getStatusCodeString(int statusCode) {
    switch (statusCode) {
      case SIGN_IN_FAILED:
        return "A non-recoverable sign in failure occurred";
      case SIGN_IN_CANCELLED:
        return "Sign in action cancelled";
      case SIGN_IN_CURRENTLY_IN_PROGRESS:
        return "Sign-in in progress";
      case SUCCESS:
        return "SUCCESS";
      case TIMEOUT:
        return "TIMEOUT";
      // Other common codes, such as network errors, fall here too, whereas the library names every
      // common status code.
      default:
        return "unknown status code: " + statusCode;
    }
  }
}
