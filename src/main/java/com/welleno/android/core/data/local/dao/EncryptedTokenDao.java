/*
 * Declares a token lookup with no arguments and an int-returning delete by id.
 */
package com.welleno.android.core.data.local.dao;

import auth.EncryptedToken;

public abstract class EncryptedTokenDao extends BlinkDao<EncryptedToken> {
  public abstract EncryptedToken token();

  public abstract int deleteForId(String id);
}
