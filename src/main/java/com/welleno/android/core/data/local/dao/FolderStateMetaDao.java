/*
 * Declares folder state metadata operations beyond the shared BlinkDao ones: an observable fetch
 * of all rows, deletion by id and identifier or by identifier alone, and dirty marking for all
 * rows or one identifier.
 */
package com.welleno.android.core.data.local.dao;

import com.welleno.android.core.data.model.entity.folder.FolderStateMeta;

import io.reactivex.Flowable;

import java.util.List;

public abstract class FolderStateMetaDao extends BlinkDao<FolderStateMeta> {
    public abstract Flowable<List<FolderStateMeta>> fetchAll();

    public abstract int deleteFolderStateMeta(String folderId, String identifier);

    public abstract int deleteFolderStateMeta(String identifier);

    public abstract int markDirty();

    public abstract int markDirty(String identifier);
}
