package com.welleno.android.core.data.local.dao;

import io.reactivex.Flowable;

import java.util.List;

import notifications2.NotificationEvent;

/**
 * DAO for notification centre events. markRead has a single-id overload and an all-rows overload.
 */
public abstract class NotificationDao extends BlinkDao<NotificationEvent> {

  public abstract void delete(String id);

  public abstract int markRead(String id, String readAt);

  public abstract int markRead(String readAt);

  public abstract void deleteDirty();

  public abstract void markDirty();

  public abstract Flowable<List<NotificationEvent>> getNotifications();

  public abstract NotificationEvent getNotificationBlocking(String id);

  public abstract String getLatestPositionDate();
}
