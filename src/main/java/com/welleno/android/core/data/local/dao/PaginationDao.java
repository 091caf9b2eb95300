/*
 * Declares, without implementing, reads of Pagination records by id, either as a Flowable stream
 * or as a blocking call. It also declares marking entries dirty and deleting them, both table-wide
 * and by id.
 */
package com.welleno.android.core.data.local.dao;

import app.pagination.Pagination;

import io.reactivex.Flowable;

import java.util.List;

public abstract class PaginationDao extends BlinkDao<Pagination> {

    public abstract Flowable<Pagination> getPagination(String id);

    public abstract Pagination getPaginationBlocking(String id);

    public abstract Flowable<List<Pagination>> getAllPagination(String id);

    public abstract void markTableDirty();

    public abstract void markTableDirtyLike(String id);

    public abstract int markTableDirty(String id);

    public abstract void deleteLike(String id);

    public abstract void delete(String id);
}
