/*
 * Declares the linked-account operations on top of BlinkDao: a live list, deletion by id, and the
 * pair that flags the table dirty and then removes flagged rows.
 */
package com.welleno.android.core.data.local.dao;

import model.LinkedAccount;

import io.reactivex.Flowable;

import java.util.List;

public abstract class LinkedAccountDao extends BlinkDao<LinkedAccount> {
  public abstract Flowable<List<LinkedAccount>> getLinkedAccounts();

  public abstract void delete(String id);

  public abstract void deleteDirtyLinkedAccounts();

  public abstract void markTableDirty();
}
