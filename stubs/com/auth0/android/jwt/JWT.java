// Stand-in for auth0's JWTDecode JWT: decodes a token's payload to read its claims.
package com.auth0.android.jwt;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import org.json.JSONException;
import org.json.JSONObject;

public class JWT {
  private final JSONObject payload;

  public JWT(String token) {
    String[] parts = token.split("\\.");
    if (parts.length != 3) {
      // Throws IllegalArgumentException here, where JWTDecode throws its DecodeException; the
      // header also goes unchecked.
      throw new IllegalArgumentException("The token was expected to have 3 parts, but got " + parts.length);
    }
    try {
      String json = new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8);
      payload = new JSONObject(json);
    } catch (IllegalArgumentException | JSONException e) {
      throw new IllegalArgumentException("The token's payload could not be decoded", e);
    }
  }

  public Claim getClaim(String name) {
    return new Claim(payload.opt(name));
  }
}
