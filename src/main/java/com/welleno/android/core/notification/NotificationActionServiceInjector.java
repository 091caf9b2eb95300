package com.welleno.android.core.notification;

/**
 * NotificationServiceBase casts the result of I7() to this type, so that object must implement it.
 */
public interface NotificationActionServiceInjector {
  void inject(NotificationActionService notificationActionService);
}
