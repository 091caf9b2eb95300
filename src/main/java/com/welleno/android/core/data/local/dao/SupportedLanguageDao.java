/*
 * Declares reactive reads of stored supported languages, either all of them or those matching a
 * text query, plus bulk methods that mark all rows dirty, delete dirty rows, or delete every row.
 */
package com.welleno.android.core.data.local.dao;

import translation.SupportedLanguageEntity;

import io.reactivex.Flowable;

import java.util.List;

public abstract class SupportedLanguageDao extends BlinkDao<SupportedLanguageEntity> {
  public abstract Flowable<List<SupportedLanguageEntity>> findAll();

  public abstract Flowable<List<SupportedLanguageEntity>> languageForQuery(String query);

  public abstract int deleteDirty();

  public abstract int markDirty();

  public abstract int deleteAll();
}
