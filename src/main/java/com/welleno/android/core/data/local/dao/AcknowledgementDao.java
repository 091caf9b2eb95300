/*
 * Declares the Acknowledgement storage operations on top of BlinkDao: deleting all or dirty
 * records, marking one or all dirty, and streaming matches for a query.
 */
package com.welleno.android.core.data.local.dao;

import feed.audience.Acknowledgement;

import io.reactivex.Flowable;

import java.util.List;

public abstract class AcknowledgementDao extends BlinkDao<Acknowledgement> {

    public abstract void deleteAll();

    public abstract Flowable<List<Acknowledgement>> getAcknowledgements(String query);

    public abstract void deleteDirty();

    public abstract void markDirty(String uuid);

    public abstract void markDirty();
}
