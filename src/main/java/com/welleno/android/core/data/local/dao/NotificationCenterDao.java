/*
 * Declares NotificationCenter data access on top of BlinkDao: a Flowable read plus an
 * int-returning update.
 */
package com.welleno.android.core.data.local.dao;

import notifications2.NotificationCenter;

import io.reactivex.Flowable;

public abstract class NotificationCenterDao extends BlinkDao<NotificationCenter> {
    public abstract Flowable<NotificationCenter> getNotificationCenter();
    public abstract int markNotificationCenterUnread();
}
