/*
 * Declares a blocking read and an RxJava Flowable read of StartupEntity, on top of what BlinkDao
 * provides.
 */
package com.welleno.android.core.data.local.dao;

import startup.model.StartupEntity;

import io.reactivex.Flowable;

public abstract class StartupDao extends BlinkDao<StartupEntity> {

  public abstract StartupEntity startupBlocking();

  public abstract Flowable<StartupEntity> startup();
}
