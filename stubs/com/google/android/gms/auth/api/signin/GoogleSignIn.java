// Stand-in for Play services' GoogleSignIn: a client for given options, and the account (or failure) in the sign-in screen's result intent.
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class GoogleSignIn {
  /** Result extras: the signed-in account, and the status when sign-in did not succeed. */
  static final String EXTRA_ACCOUNT = "googleSignInAccount";
  static final String EXTRA_STATUS = "googleSignInStatus";

  private static final int INTERNAL_ERROR = 8;

  private GoogleSignIn() {}

  public static GoogleSignInClient getClient(Context context, GoogleSignInOptions options) {
    return new GoogleSignInClient(context, options);
  }

  public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
    if (data == null) {
      return completed(null, new ApiException(new Status(INTERNAL_ERROR)));
    }
    GoogleSignInAccount account = data.getParcelableExtra(EXTRA_ACCOUNT);
    Status status = data.getParcelableExtra(EXTRA_STATUS);
    if (account != null && (status == null || status.getStatusCode() == CommonStatusCodes.SUCCESS)) {
      return completed(account, null);
    }
    return completed(null, new ApiException(status != null ? status
        : new Status(GoogleSignInStatusCodes.SIGN_IN_CANCELLED)));
  }

  static <T> Task<T> completed(T result, Exception exception) {
    return exception == null ? Tasks.forResult(result) : Tasks.forException(exception);
  }
}
