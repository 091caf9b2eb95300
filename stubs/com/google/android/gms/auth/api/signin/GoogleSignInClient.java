// Stand-in for Play services' GoogleSignInClient: the intent that opens the sign-in screen, and sign-out.
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.Scope;
import com.google.android.gms.tasks.Task;

import java.util.ArrayList;

public class GoogleSignInClient {
  static final String ACTION_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN";

  private final Context context;
  private final GoogleSignInOptions options;

  GoogleSignInClient(Context context, GoogleSignInOptions options) {
    this.context = context;
    this.options = options;
  }

  public Intent getSignInIntent() {
    ArrayList<String> scopes = new ArrayList<>();
    for (Scope scope : options.scopes) {
      scopes.add(scope.getScopeUri());
    }
    return new Intent(ACTION_SIGN_IN)
        .setPackage(context.getPackageName())
        .putExtra("requestEmail", options.requestEmail)
        .putExtra("serverClientId", options.serverClientId)
        .putExtra("forceCodeForRefreshToken", options.forceCodeForRefreshToken)
        .putStringArrayListExtra("scopes", scopes);
  }

  /** No account is kept on the device by this stand-in, so signing out always succeeds. */
  public Task<Void> signOut() {
    return GoogleSignIn.completed(null, null);
  }
}
