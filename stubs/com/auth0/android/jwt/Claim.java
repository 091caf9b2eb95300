// Stand-in for auth0's JWTDecode Claim.
package com.auth0.android.jwt;

public class Claim {
  private final Object value;

  Claim(Object value) {
    this.value = value;
  }

  /** The claim as a string, or null when it is missing or not a string. */
  public String asString() {
    return value instanceof String ? (String) value : null;
  }
}
