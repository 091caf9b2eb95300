/*
 * Declares the abstract operations on stored AccountInfo services: an id check, streams of all
 * services or one, and the same mark-dirty and delete-dirty pair.
 */
package com.welleno.android.core.data.local.dao;

import model.AccountInfo;

import io.reactivex.Flowable;

import java.util.List;

public abstract class LinkedAccountServiceDao extends BlinkDao<AccountInfo> {
    public abstract boolean hasService(String serviceId);

    public abstract Flowable<List<AccountInfo>> getLinkedAccountServices();

    public abstract Flowable<AccountInfo> getLinkedAccountService(String serviceId);

    public abstract void deleteDirtyLinkedAccounts();

    public abstract void markTableDirty();
}
