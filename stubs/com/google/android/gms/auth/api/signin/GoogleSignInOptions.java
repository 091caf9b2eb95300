// Stand-in for Play services' GoogleSignInOptions: what a sign-in asks for (e-mail, a server auth code for a client id, scopes).
package com.google.android.gms.auth.api.signin;

import com.google.android.gms.common.api.Scope;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class GoogleSignInOptions {
  /**
   * Asks for nothing here, while the library's DEFAULT_SIGN_IN requests the user's ID and basic
   * profile.
   */
  public static final GoogleSignInOptions DEFAULT_SIGN_IN =
      new GoogleSignInOptions(false, null, false, Collections.<Scope>emptyList());

  final boolean requestEmail;
  final String serverClientId;
  final boolean forceCodeForRefreshToken;
  final List<Scope> scopes;

  private GoogleSignInOptions(boolean requestEmail, String serverClientId,
      boolean forceCodeForRefreshToken, List<Scope> scopes) {
    this.requestEmail = requestEmail;
    this.serverClientId = serverClientId;
    this.forceCodeForRefreshToken = forceCodeForRefreshToken;
    this.scopes = scopes;
  }

  public static final class Builder {
    private boolean requestEmail;
    private String serverClientId;
    private boolean forceCodeForRefreshToken;
    private final List<Scope> scopes = new ArrayList<>();

    public Builder(GoogleSignInOptions options) {
      requestEmail = options.requestEmail;
      serverClientId = options.serverClientId;
      forceCodeForRefreshToken = options.forceCodeForRefreshToken;
      scopes.addAll(options.scopes);
    }

    public Builder requestEmail() {
      requestEmail = true;
      return this;
    }

    public Builder requestServerAuthCode(String serverClientId, boolean forceCodeForRefreshToken) {
      if (this.serverClientId != null && !this.serverClientId.equals(serverClientId)) {
        throw new IllegalArgumentException("two different server client ids provided");
      }
      this.serverClientId = serverClientId;
      this.forceCodeForRefreshToken = forceCodeForRefreshToken;
      return this;
    }

    public Builder requestScopes(Scope scope, Scope... scopes) {
      this.scopes.add(scope);
      this.scopes.addAll(Arrays.asList(scopes));
      return this;
    }

    public GoogleSignInOptions build() {
      return new GoogleSignInOptions(requestEmail, serverClientId, forceCodeForRefreshToken,
          Collections.unmodifiableList(new ArrayList<>(scopes)));
    }
  }
}
