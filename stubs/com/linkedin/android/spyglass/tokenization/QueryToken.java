// Stand-in for spyglass's QueryToken: the word being typed that may name a mention.
package com.linkedin.android.spyglass.tokenization;

public class QueryToken {

  private final String tokenString;
  private final char explicitChar;

  public QueryToken(String tokenString, char explicitChar) {
    this.tokenString = tokenString;
    this.explicitChar = explicitChar;
  }

  /** The token as typed, with its explicit character if it has one. */
  public String getTokenString() {
    return tokenString;
  }

  /** True when the token starts with an explicit character such as '@'. */
  public boolean isExplicit() {
    return explicitChar != 0;
  }
}
